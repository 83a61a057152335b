/*
 * Declares the Room queries on the digitalkey table for inserting, finding, updating and deleting
 * key rows, selected by vin, key_status, key_id or kr_userId.
 */
package com.renveto.key.data.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renveto.key.data.room.entity.DigitalKeyEntity;

import java.util.List;

/**
 * addDK uses the IGNORE strategy, so a skipped insert returns -1 rather than throwing.
 * queryDKByVin matches on vin alone, whatever the key_status.
 */
@Dao
public interface DigitalKeyDao {
    //添加钥匙
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long addDK(DigitalKeyEntity digitalKey);

    //查询单个钥匙
    @Deprecated
    @Query("select * from digitalkey where vin = :vin")
    DigitalKeyEntity queryDKByVin(String vin);

    //更新钥匙
    @Update
    void updateDK(DigitalKeyEntity digitalKey);

    /**
     * Room deletes by the entity's primary key id, so the entity should be a row read back from
     * the table; a new entity with id 0 matches nothing.
     */
    @Delete
    void deleteDK(DigitalKeyEntity digitalKey);

    @Query("select * from digitalkey where vin = :vin and key_status = 1")
    DigitalKeyEntity queryActiveDKByVin(String vin);

    /**
     * The parameters come status first, then vin, the reverse of their order in the SQL.
     */
    @Query("select * from digitalkey where vin = :vin and key_status = :status")
    DigitalKeyEntity queryInactivatedDKByVin(int status, String vin);

    /**
     * Returns the first matching row or null, unlike queryDKByStatus, which returns them all.
     */
    @Query("select * from digitalkey where key_status = :status")
    DigitalKeyEntity queryOneDKByStatus(int status);

    @Query("select * from digitalkey where key_status = :status")
    List<DigitalKeyEntity> queryDKByStatus(int status);

    @Query("select * from digitalkey where key_id = :keyId")
    DigitalKeyEntity queryOneDKByKeyId(String keyId);

    @Query("select * from digitalkey")
    List<DigitalKeyEntity> queryAllDK();

    /**
     * Removes every row for the vin, whatever its key_status.
     */
    @Query("delete from digitalkey where vin = :vin")
    void deleteDKByVin(String vin);

    @Query("select * from digitalkey where kr_userId = :userId")
    List<DigitalKeyEntity> queryAllDKByUserId(String userId);

    @Query("select * from digitalkey where key_id = :keysId")
    List<DigitalKeyEntity> queryOneDKByKeysId(String keysId);

    @Query("select * from digitalkey where key_id = :keyId and kr_userId = :userId")
    DigitalKeyEntity queryDKByKeyIdAndUserId(String keyId, String userId);

    @Update()
    void batchUpdateDk(List<DigitalKeyEntity> digitalKeyEntities);
}
