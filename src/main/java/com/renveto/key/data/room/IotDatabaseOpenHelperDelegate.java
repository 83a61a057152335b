/*
 * Gives Room the schema of the one entity table, DigitalKeyEntity, for IotDatabase_Impl: it
 * creates or drops the table, checks a migrated database against the expected layout, and on open
 * hands the live connection to the database object before running its callbacks. Each SQL
 * statement goes through NBSSQLiteInstrumentation.execSQL when the connection object is an android
 * SQLiteDatabase and through SupportSQLiteDatabase.execSQL otherwise. RoomOpenHelper decides when
 * each method runs.
 */
package com.renveto.key.data.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class IotDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The version goes to RoomOpenHelper.Delegate, which keeps it; iotDatabase must be the
     * instance whose mCallbacks and mDatabase the methods below read and write.
     */
    IotDatabaseOpenHelperDelegate(final IotDatabase_Impl iotDatabase, final int version) {
        super(version);
        this.iotDatabase = iotDatabase;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase _db) {
        // The casts to Object let this instanceof compile, since SQLiteDatabase is a final class
        // that does not implement SupportSQLiteDatabase; the same test guards every statement in
        // this class.
        if ((Object) _db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DigitalKeyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `krHex` TEXT, `vin` TEXT, `key_id` TEXT, `kr_id` TEXT, `key_status` INTEGER NOT NULL, `ks` TEXT, `kr_startTime` TEXT, `kr_endTime` TEXT, `kr_vin` TEXT, `kr_deviceId` TEXT, `kr_userId` TEXT, `kr_style` TEXT, `kr_offlineTimes` TEXT, `phone_manufacturer` TEXT, `phone_model` TEXT, `calibration_data` TEXT, `personalized_data` TEXT, `card_atc` TEXT, `signature` TEXT, `json` TEXT)");
        } else {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `DigitalKeyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `krHex` TEXT, `vin` TEXT, `key_id` TEXT, `kr_id` TEXT, `key_status` INTEGER NOT NULL, `ks` TEXT, `kr_startTime` TEXT, `kr_endTime` TEXT, `kr_vin` TEXT, `kr_deviceId` TEXT, `kr_userId` TEXT, `kr_style` TEXT, `kr_offlineTimes` TEXT, `phone_manufacturer` TEXT, `phone_model` TEXT, `calibration_data` TEXT, `personalized_data` TEXT, `card_atc` TEXT, `signature` TEXT, `json` TEXT)");
        }
        // The unique index makes a second row with an equal key_id break the constraint, while
        // rows whose key_id is NULL do not clash, since SQLite treats NULLs in a unique index as
        // distinct.
        if ((Object) _db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX `index_DigitalKeyEntity_key_id` ON `DigitalKeyEntity` (`key_id`)");
        } else {
            _db.execSQL("CREATE UNIQUE INDEX `index_DigitalKeyEntity_key_id` ON `DigitalKeyEntity` (`key_id`)");
        }
        // Room keeps its schema identity in room_master_table; the fixed row id with INSERT OR
        // REPLACE means repeated creates overwrite one row instead of adding rows.
        if ((Object) _db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4ad27d69fc96287c4b1b471de481d093\")");
        } else {
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4ad27d69fc96287c4b1b471de481d093\")");
        }
    }

    /**
     * Only DigitalKeyEntity is dropped; room_master_table stays, and a later createAllTables
     * rewrites its row.
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DigitalKeyEntity`");
        } else {
            _db.execSQL("DROP TABLE IF EXISTS `DigitalKeyEntity`");
        }
    }

    /**
     * Forwards the creation event to each RoomDatabase.Callback on iotDatabase in list order; the
     * loop is skipped when mCallbacks is null, and the size is read once before it starts.
     */
    @Override
    protected void onCreate(final SupportSQLiteDatabase _db) {
        if (iotDatabase.mCallbacks != null) {
            for (int _i = 0, _size = iotDatabase.mCallbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) iotDatabase.mCallbacks.get(_i)).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is assigned first, so the invalidation tracker setup and the onOpen callbacks
        // that follow can reach the open connection through iotDatabase.
        iotDatabase.mDatabase = _db;
        iotDatabase.internalInitInvalidationTracker(_db);
        if (iotDatabase.mCallbacks != null) {
            for (int _i = 0, _size = iotDatabase.mCallbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) iotDatabase.mCallbacks.get(_i)).onOpen(_db);
            }
        }
    }

    /**
     * Builds the expected layout of DigitalKeyEntity and compares it with what SQLite reports
     * through TableInfo.read; any difference throws IllegalStateException listing both, which
     * stops the open.
     */
    @Override
    protected void validateMigration(final SupportSQLiteDatabase _db) {
        // Each Column takes name, declared type, notNull and primary key position: id has position
        // 1, key_status is the only other not-null column, and the rest are nullable TEXT. For
        // example, a migration that leaves key_status nullable reads back with notNull false, so
        // equals fails. 21 is the column count, used as initial capacity.
        final HashMap<String, TableInfo.Column> _columnsDigitalKeyEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsDigitalKeyEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDigitalKeyEntity.put("krHex", new TableInfo.Column("krHex", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("key_id", new TableInfo.Column("key_id", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_id", new TableInfo.Column("kr_id", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("key_status", new TableInfo.Column("key_status", "INTEGER", true, 0));
        _columnsDigitalKeyEntity.put("ks", new TableInfo.Column("ks", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_startTime", new TableInfo.Column("kr_startTime", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_endTime", new TableInfo.Column("kr_endTime", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_vin", new TableInfo.Column("kr_vin", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_deviceId", new TableInfo.Column("kr_deviceId", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_userId", new TableInfo.Column("kr_userId", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_style", new TableInfo.Column("kr_style", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("kr_offlineTimes", new TableInfo.Column("kr_offlineTimes", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("phone_manufacturer", new TableInfo.Column("phone_manufacturer", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("phone_model", new TableInfo.Column("phone_model", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("calibration_data", new TableInfo.Column("calibration_data", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("personalized_data", new TableInfo.Column("personalized_data", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("card_atc", new TableInfo.Column("card_atc", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsDigitalKeyEntity.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        // No foreign keys are expected, and the expected index set holds just the unique index on
        // key_id, named as in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalKeyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDigitalKeyEntity = new HashSet<TableInfo.Index>(1);
        _indicesDigitalKeyEntity.add(new TableInfo.Index("index_DigitalKeyEntity_key_id", true, Arrays.asList("key_id")));
        final TableInfo _infoDigitalKeyEntity = new TableInfo("DigitalKeyEntity", _columnsDigitalKeyEntity, _foreignKeysDigitalKeyEntity, _indicesDigitalKeyEntity);
        final TableInfo _existingDigitalKeyEntity = TableInfo.read(_db, "DigitalKeyEntity");
        if (!_infoDigitalKeyEntity.equals(_existingDigitalKeyEntity)) {
            throw new IllegalStateException("Migration didn't properly handle DigitalKeyEntity(com.renveto.key.data.room.entity.DigitalKeyEntity).\n"
                    + " Expected:\n" + _infoDigitalKeyEntity + "\n"
                    + " Found:\n" + _existingDigitalKeyEntity);
        }
    }

    /**
     * Set once by the constructor; the generated database object whose fields this delegate reads
     * and assigns.
     */
    final IotDatabase_Impl iotDatabase;
}
