/*
 * Turns a contact-picker activity result into a two-element array: display name and phone number.
 * processContractEvent returns null for a null context or a non-OK result. Otherwise
 * getPhoneContacts reads display_name and _ID from the returned contact URI, then queries phone
 * rows whose CONTACT_ID equals that ID and takes the first NUMBER.
 */
package com.welreria.vehicle.library.widget.webview.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;

public class JsContractUtils {

    public static final String[] processContractEvent(Context context, int resultCode, Intent data) {
        if (context == null)
            return null;

        if (resultCode == Activity.RESULT_OK) {
            final Uri contactData = data.getData();

            return getPhoneContacts(context, contactData);
        }
        return null;
    }

    /**
     * Both entries start as empty strings, so a missing column or an empty row leaves "" in place;
     * null is returned only when the first query yields no cursor.
     */
    private static final String[] getPhoneContacts(Context context, Uri uri) {
        String[] contact = new String[]{"", ""};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // If the cursor is empty, getString below throws CursorIndexOutOfBoundsException,
            // which is caught so the default value stays.
            cursor.moveToFirst();

            int index = cursor.getColumnIndex("display_name");
            if (index > -1) {
                try {
                    contact[0] = cursor.getString(index);
                } catch (CursorIndexOutOfBoundsException e) {
                }
            }
            index = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            // Used as the phone query's selection argument when no _ID could be read.
            String numberID = "-1";

            if (index > -1) {
                try {
                    numberID = cursor.getString(index);
                } catch (CursorIndexOutOfBoundsException e) {

                }
            }
            Cursor ContactsCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{numberID}, null);
            if (ContactsCursor != null) {
                ContactsCursor.moveToFirst();
                index = ContactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (index > -1) {
                    try {
                        contact[1] = ContactsCursor.getString(index);
                    } catch (CursorIndexOutOfBoundsException e) {

                    }
                }

                // The phone cursor is closed before the contact cursor.
                ContactsCursor.close();
            }
            cursor.close();
            return contact;
        }
        return null;
    }

}
