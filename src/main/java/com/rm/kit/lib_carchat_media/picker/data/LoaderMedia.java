package com.rm.kit.lib_carchat_media.picker.data;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderPhotoStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * 从 MediaStore 读出相册，读完回调 pickDone
 */
public class LoaderMedia implements LoaderManager.LoaderCallbacks<Cursor> {

    public interface LoaderCallback {
        void pickDone(List<Media> list);
    }

    private final LoaderPhotoStrategy mStrategy;
    private final Context mContext;
    private final LoaderCallback mCallback;

    public LoaderMedia(LoaderPhotoStrategy strategy, Context context, LoaderCallback callback) {
        mStrategy = strategy;
        mContext = context;
        mCallback = callback;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(mContext, mStrategy.getUri(), mStrategy.getProjection(), null, null, mStrategy.getSortOrder());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<Media> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Media media = new Media(cursor.getLong(0), cursor.getString(1));
                media.size = cursor.getLong(2);
                list.add(media);
            }
        }
        mCallback.pickDone(list);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
