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

    public abstract ScheduleDao scheduleDao();

    public static ScheduleDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (ScheduleDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), ScheduleDataBase.class, "bm_schedule.db").build();
                }
            }
        }
        return instance;
    }
}
