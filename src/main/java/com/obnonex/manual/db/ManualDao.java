package com.obnonex.manual.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.obnonex.carcontrol.base.db.entity.ManualEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载手册的本地记录，按 用户 id + vin 查询
 */
public class ManualDao {

    private static final String TABLE = "manual";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "mg_manual.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, book_id TEXT, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Helper sHelper;

    private static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            sHelper = new Helper(Utils.getApp());
        }
        return sHelper.getWritableDatabase();
    }

    private static ContentValues values(ManualEntity entity) {
        ContentValues values = new ContentValues();
        values.put("user_id", entity.userId);
        values.put("book_id", entity.bookId);
        values.put("json", GsonUtils.toJson(entity));
        return values;
    }

    public static void insertManual(ManualEntity entity) {
        entity.id = db().insert(TABLE, null, values(entity));
        updateManual(entity);
    }

    /**
     * 没有本地记录（id 为 0）时不做任何事
     */
    public static void updateManual(ManualEntity entity) {
        if (entity.id > 0) {
            db().update(TABLE, values(entity), "id = ?", new String[]{String.valueOf(entity.id)});
        }
    }

    public static void deleteManual(ManualEntity entity) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(entity.id)});
    }

    public static void deleteManualList(List<ManualEntity> entities) {
        for (ManualEntity entity : entities) {
            deleteManual(entity);
        }
    }

    public static List<ManualEntity> getManualById(String userId) {
        List<ManualEntity> list = new ArrayList<>();
        try (Cursor cursor = db().query(TABLE, new String[]{"id", "json"}, "user_id = ?", new String[]{userId},
                null, null, "id")) {
            while (cursor.moveToNext()) {
                ManualEntity entity = GsonUtils.fromJson(cursor.getString(1), ManualEntity.class);
                entity.id = cursor.getLong(0);
                list.add(entity);
            }
        }
        return list;
    }
}
