/*
 * Builds, drops, opens and validates the SQLite schema of the t_schedule table for its owning
 * ScheduleDataBase_Impl, as Room's open helper calls each hook. Each statement is sent to the
 * instrumentation execSQL when the given object is also a platform SQLiteDatabase, and to the
 * support interface's execSQL otherwise. createAllTables writes the table, a unique index on
 * uniqueId, and Room's master table holding the identity hash. onValidateSchema builds the
 * expected columns, keys and index and compares them with what is actually in the file. The
 * create, open and destructive-migration hooks walk a list held by the owner and call the matching
 * method on each element.
 */
package com.cyderen.sdk.lbs.journey.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

// Room open helper delegate for ScheduleDataBase_Impl; SQL on a platform SQLiteDatabase goes through the NBS instrumentation.
class ScheduleDataBaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * This is the database object whose state the lifecycle hooks read and pass along through its
     * static access methods.
     */
    final ScheduleDataBase_Impl owner;

    /**
     * The version goes to RoomOpenHelper.Delegate, and Room compares it with the version stored in
     * the file to decide whether to create the tables or migrate them.
     */
    ScheduleDataBaseDelegate(ScheduleDataBase_Impl owner, int version) {
        super(version);
        this.owner = owner;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast goes through Object because SupportSQLiteDatabase and SQLiteDatabase are
        // unrelated static types. The instanceof test keeps the direct cast from throwing
        // ClassCastException on other implementations.
        if ((Object) _db instanceof SQLiteDatabase) {
            // Columns mapped from boxed or reference fields, such as endTime or addrLon, are
            // nullable, while primitive ones are NOT NULL. id is the only primary key and is
            // autoincremented. Any change here must be made the same way in onValidateSchema, or
            // validation fails on the next open.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `t_schedule` (`scheduleId` TEXT, `scheduleName` TEXT, `scheduleAddr` TEXT, `addrLon` REAL, `addrLat` REAL, `poiID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `scheduleType` INTEGER NOT NULL, `dataSource` TEXT, `scheduleStatus` INTEGER NOT NULL, `extenseInfo` TEXT, `gmtCreate` INTEGER NOT NULL, `gmtModified` INTEGER NOT NULL, `scheduleCost` TEXT, `scheduleDistance` TEXT, `editable` INTEGER NOT NULL, `deletable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `modify_status` INTEGER NOT NULL, `event_types` TEXT, `status` TEXT)");
        } else {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `t_schedule` (`scheduleId` TEXT, `scheduleName` TEXT, `scheduleAddr` TEXT, `addrLon` REAL, `addrLat` REAL, `poiID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `scheduleType` INTEGER NOT NULL, `dataSource` TEXT, `scheduleStatus` INTEGER NOT NULL, `extenseInfo` TEXT, `gmtCreate` INTEGER NOT NULL, `gmtModified` INTEGER NOT NULL, `scheduleCost` TEXT, `scheduleDistance` TEXT, `editable` INTEGER NOT NULL, `deletable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `modify_status` INTEGER NOT NULL, `event_types` TEXT, `status` TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
            // The unique index makes SQLite reject a second row that has the same uniqueId.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_t_schedule_uniqueId` ON `t_schedule` (`uniqueId`)");
        } else {
            _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_schedule_uniqueId` ON `t_schedule` (`uniqueId`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
            // Room keeps its schema identity in this single-row table alongside the app's own
            // tables.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
            // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row. Room compares
            // this hash with the one it expects when the database is opened.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '771189d7174acb0245e353ba6df8cc9b')");
        } else {
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '771189d7174acb0245e353ba6df8cc9b')");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
            // Only t_schedule is dropped. SQLite removes its index with it, and room_master_table
            // is left in place.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `t_schedule`");
        } else {
            _db.execSQL("DROP TABLE IF EXISTS `t_schedule`");
        }
        // The loop runs only when the owner's accessor returns non-null. The size is read once
        // before the loop, and every element is told about the destructive migration with the same
        // _db.
        if (ScheduleDataBase_Impl.access$000(owner) != null) {
            int _size = ScheduleDataBase_Impl.access$100(owner).size();
            for (int _i = 0; _i < _size; _i++) {
                ScheduleDataBase_Impl.access$200(owner).get(_i).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // This hook runs after createAllTables on a fresh database. Each element of the owner's
        // list gets onCreate in index order, and nothing happens when the accessor returns null.
        if (ScheduleDataBase_Impl.access$300(owner) != null) {
            int _size = ScheduleDataBase_Impl.access$400(owner).size();
            for (int _i = 0; _i < _size; _i++) {
                ScheduleDataBase_Impl.access$500(owner).get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // _db is handed to two owner accessors before the loop, so the owner has already received
        // the open database by the time any element's onOpen runs.
        ScheduleDataBase_Impl.access$602(owner, _db);
        ScheduleDataBase_Impl.access$700(owner, _db);
        if (ScheduleDataBase_Impl.access$800(owner) != null) {
            int _size = ScheduleDataBase_Impl.access$900(owner).size();
            for (int _i = 0; _i < _size; _i++) {
                ScheduleDataBase_Impl.access$1000(owner).get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before a migration runs, this drops any FTS content-sync triggers Room created, using
        // Room's DBUtil helper.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 23 equals the number of columns.
        final HashMap<String, TableInfo.Column> _columnsScheduleJourney = new HashMap<String, TableInfo.Column>(23);
        // The third argument is the NOT NULL flag and the fourth is the primary-key position. Each
        // entry must match the type and nullability in the CREATE TABLE statement, so startTime is
        // true while scheduleId is false.
        _columnsScheduleJourney.put("scheduleId", new TableInfo.Column("scheduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("scheduleAddr", new TableInfo.Column("scheduleAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("addrLon", new TableInfo.Column("addrLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("addrLat", new TableInfo.Column("addrLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("poiID", new TableInfo.Column("poiID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("scheduleType", new TableInfo.Column("scheduleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("dataSource", new TableInfo.Column("dataSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("scheduleStatus", new TableInfo.Column("scheduleStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("extenseInfo", new TableInfo.Column("extenseInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("gmtCreate", new TableInfo.Column("gmtCreate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("gmtModified", new TableInfo.Column("gmtModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("scheduleCost", new TableInfo.Column("scheduleCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("scheduleDistance", new TableInfo.Column("scheduleDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("deletable", new TableInfo.Column("deletable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only primary key column, at key position 1. Every other column has position
        // 0.
        _columnsScheduleJourney.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("modify_status", new TableInfo.Column("modify_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("event_types", new TableInfo.Column("event_types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleJourney.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table declares no foreign keys, but the empty set still takes part in the equality
        // check against what is read from the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleJourney = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleJourney = new HashSet<TableInfo.Index>(1);
        // The name, unique flag and column list must match the CREATE UNIQUE INDEX statement in
        // createAllTables exactly.
        _indicesScheduleJourney.add(new TableInfo.Index("index_t_schedule_uniqueId", true, Arrays.asList("uniqueId")));
        final TableInfo _infoScheduleJourney = new TableInfo("t_schedule", _columnsScheduleJourney, _foreignKeysScheduleJourney, _indicesScheduleJourney);
        // TableInfo.read queries SQLite for the table's current columns, foreign keys and indices
        // in the same form as the expected description.
        final TableInfo _existingScheduleJourney = TableInfo.read(_db, "t_schedule");
        // Any difference in a column, key or index makes the result invalid. The message carries
        // both descriptions so the mismatch can be read from Room's error.
        if (! _infoScheduleJourney.equals(_existingScheduleJourney)) {
            return new RoomOpenHelper.ValidationResult(false, "t_schedule(com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity).\n"
                    + " Expected:\n" + _infoScheduleJourney + "\n"
                    + " Found:\n" + _existingScheduleJourney);
        }
        // A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * No work runs after a migration.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }
}
