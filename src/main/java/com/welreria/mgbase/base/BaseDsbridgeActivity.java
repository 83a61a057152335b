/*
 * Hosts a dsbridge web page in a toolbar activity. The first loadWebview call creates one
 * WebviewManager, and later loads or a status retry restart it. A back press first leaves full
 * screen, then goes back in web history, and only then runs finishBefore and finishes. Activity
 * results go first to the manager, then to an optional registered callback; otherwise request 291
 * becomes a JSON contact reply for the manager's addressListHandler.
 */
package com.welreria.mgbase.base;

import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.manager.IActivityResultCallback;
import com.welreria.mgbase.manager.WebviewManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDsbridgeActivity extends ToolbarNewActivity {


    /**
     * Created once by loadWebview and reset to null in onDestroy; onActivityResult and
     * onStatusRetryClick read it without a null check.
     */
    private WebviewManager manager;


    private IActivityResultCallback mActivityResultCallback;

    public WebviewManager getManager() {
        return manager;
    }

    @Override
    protected void setUpToolbar() {
        try {
            super.setUpToolbar();
        } catch (Exception e) {
            // 布局中可能没有toolbar, 忽略
        }
    }

    public void onStatusRetryClick(View v) {
        manager.restart();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> onStatusRetryClick(v);
    }

    /**
     * Uses type 2 when none is given; once a manager exists, both overloads ignore the new url and
     * type and only restart the current page.
     */
    public void loadWebview(String url) {
        if (null != manager) {
            manager.restart();
            return;
        }
        manager = new WebviewManager(this, url, 2);
    }

    public void loadWebview(String url, int type) {
        if (null != manager) {
            manager.restart();
            return;
        }
        manager = new WebviewManager(this, url, type);
    }

    //子类可以覆盖此方法
    public void finishBefore(){}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same three-step order as onBackPressed; returning true consumes the back key
        // even when it only left full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(null != manager && manager.isFullScreen()){
                manager.hideFullView();
            }else if (null != manager && manager.getWebView().canGoBack()) {
                manager.getWebView().goBack();
            } else {
                finishBefore();
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 全屏时先退出全屏, 否则网页后退或关闭页面
     */
    @Override
    public void onBackPressed() {

        if(null != manager && manager.isFullScreen()){
            manager.hideFullView();
        }else if (null != manager && manager.getWebView().canGoBack()) {
            manager.getWebView().goBack();
        } else {
            finishBefore();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // destory runs before the reference is dropped; after that, a loadWebview call would build
        // a new manager.
        if (null != manager) {
            manager.destory();
            manager = null;
        }
        if (mActivityResultCallback != null) {
            mActivityResultCallback = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A true return means the manager consumed the result, so neither the callback nor super
        // sees it.
        if (manager.onActivityResult(requestCode, resultCode, data)) return;

        //其他回调处理
        if(mActivityResultCallback != null){
            mActivityResultCallback.onResultCallback(requestCode,resultCode,data);
            return;
        }

        // 选择联系人的结果
        if (requestCode == 291) {
            // Starts as the failure reply and is replaced only when the pick succeeded and a name
            // or a number was read. For example {"Ann", ""} yields success with value
            // {"name":"Ann","number":""}, while {"", ""} keeps the failure reply.
            String failedReturn = "{\"success\":false,\"message\":\"请求失败\"}";
            if(resultCode == RESULT_OK){
                Uri uri = data.getData();
                String[] nameAndNumber = getPhoneContacts(uri);
                if(nameAndNumber != null && (!TextUtils.isEmpty(nameAndNumber[0]) || !TextUtils.isEmpty(nameAndNumber[1]))){

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", nameAndNumber[0]);
                        jsonObject.put("number", nameAndNumber[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    failedReturn = "{\"success\":true,\"message\":\"请求成功\",\"value\":" + jsonObject + "}";
                }
            }

            // Reached on both the success and the failure branches, so the page gets a reply for
            // this request either way.
            getManager().addressListHandler.complete(failedReturn);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 获取联系人号码和姓名
     * @param contactData Uri
     * @return String[] 数组0为名字，1为号码
     */
    private String[] getPhoneContacts(Uri contactData) {


        // Fields that cannot be read stay empty strings; the method returns null only when the
        // first query yields no cursor.
        String name = "";
        String phoneNum = "";
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        if (null != cursor) {
            //指向第一条数据
            cursor.moveToFirst();
            // On an empty cursor, moveToFirst fails and getString throws
            // CursorIndexOutOfBoundsException, which is caught so the name stays empty.
            int columnName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME );
            if(columnName > -1){
                try{
                    name = cursor.getString(columnName); //姓名

                }catch (CursorIndexOutOfBoundsException e){

                }

            }
            // Stays "-1" when the id column is missing or unreadable, and the phone lookup below
            // still runs with that value.
            String contactId = "-1";
            //联系人id
            int columnContactID = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            if(columnContactID > -1){
                try{
                    contactId = cursor.getString(columnContactID);  //获取联系人id

                }catch (CursorIndexOutOfBoundsException e){

                }

            }


            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ "=?";
            // Queries phone rows whose CONTACT_ID matches; when a contact has several numbers,
            // only the first row's number is taken.
            Cursor phoneNumCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, new String[] { contactId }, null);
            if (null != phoneNumCursor) {
                phoneNumCursor.moveToFirst();
                int columnNum = phoneNumCursor.getColumnIndex(      ContactsContract.CommonDataKinds.Phone.NUMBER );
                if(columnNum > -1){
                    try{
                        phoneNum = phoneNumCursor.getString(columnNum);//手机号

                    }catch (CursorIndexOutOfBoundsException e){

                    }

                }
                phoneNumCursor.close();
            }
            cursor.close();

            return new String[] {
                    name,
                    phoneNum
            };
        }

        return null;


    }

    /**
     * Replaces any earlier callback; onDestroy clears it.
     */
    public void registerResultCallback(IActivityResultCallback callback) {
        mActivityResultCallback = callback;
    }

}
