package com.cyderen.sdk.lbs.journey.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

/**
 * 本地行程数据库。
 */
@Database(entities = {ScheduleDataEntity.class}, version = 1, exportSchema = false)
public abstract class ScheduleDataBase extends RoomDatabase {
    private static volatile ScheduleDataBase instance;
    private static Context instanceContext;

    public abstract ScheduleDao scheduleDao();

    public static ScheduleDataBase getInstance(Context context) {
        Context app = context.getApplicationContext();
        synchronized (ScheduleDataBase.class) {
            // 应用重建（新的 Application）时重新打开
            if (instance == null || instanceContext != app) {
                instance = Room.databaseBuilder(app, ScheduleDataBase.class, "bm_schedule.db").allowMainThreadQueries().build();
                instanceContext = app;
            }
        }
        return instance;
    }
}
