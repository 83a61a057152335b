/*
 * Room access to the t_schedule table: rows are inserted or replaced, updated, deleted and read,
 * and pending rows are marked done by moving modify_status from 0 to 1.
 */
package com.cyderen.sdk.lbs.journey.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity

@Dao
interface ScheduleDao {
    /**
     * On a key clash the old row is replaced rather than failing, and the returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: ScheduleDataEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(elementList: List<ScheduleDataEntity>)

    @Update
    fun updateEvent(scheduleDataEntity: ScheduleDataEntity): Int;

    @Query("delete from t_schedule where uniqueId = :uniqueId")
    fun deleteEvent(uniqueId: String): Int;

    @Query("delete from t_schedule")
    fun clearAllEvent()

    @Query("select * from t_schedule")
    fun getAllScheduleEvent(): List<ScheduleDataEntity>

    /**
     * Pending means modify_status 0, event_types '1' and status '0'; modifyAllEvent flags exactly
     * this set.
     */
    @Query("select * from t_schedule where (modify_status=0 and event_types='1' and status='0')")
    fun getAllUnModifyEvent(): List<ScheduleDataEntity>

    /**
     * Each update returns how many rows it changed, so 0 means no row matched.
     */
    @Query("update t_schedule set modify_status=1 where id=:id")
    fun modifiedEvent(id: Long): Int

    @Query("update t_schedule set modify_status=1 where uniqueId=:uniqueId")
    fun modifiedEvent2(uniqueId: String): Int

    @Query("update t_schedule set modify_status=1 where (modify_status=0 and event_types='1' and status='0')")
    fun modifyAllEvent(): Int

    @Query("select * from t_schedule where uniqueId = :uniqueId")
    fun getEvent(uniqueId: String): ScheduleDataEntity

}
