package com.renveto.key.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renveto.key.data.room.dao.DigitalKeyDao;
import com.renveto.key.data.room.entity.DigitalKeyEntity;

/**
 * 钥匙数据库（Room 生成 IotDatabase_Impl）
 */
@Database(entities = {DigitalKeyEntity.class}, version = 1, exportSchema = false)
public abstract class IotDatabase extends RoomDatabase {

    private static volatile IotDatabase instance;
    private static Context instanceContext;

    public abstract DigitalKeyDao digitalKeyDao();

    public static IotDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            synchronized (IotDatabase.class) {
                if (instance == null || instanceContext != appContext) {
                    instanceContext = appContext;
                    instance = Room.databaseBuilder(appContext, IotDatabase.class, "iot_digital_key.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
