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
 * 从 MediaStore 读出相册（图片，或按选择模式读图片 / 视频），读完回调 pickDone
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
        return new CursorLoader(mContext, mStrategy.getUri(), mStrategy.getProjection(), mStrategy.getSelection(), null, mStrategy.getSortOrder());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<Media> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Media media = new Media(cursor.getLong(0), cursor.getString(1));
                media.size = cursor.getLong(2);
                // 第 4 列是媒体库的 media_type（1 图片，3 视频），只读图片时为图片
                media.mediaType = cursor.getColumnCount() > 3 ? cursor.getInt(3) : 1;
                list.add(media);
            }
        }
        mCallback.pickDone(list);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
