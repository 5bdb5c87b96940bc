/*
 * Declares the Room queries and writes for the user table: observable single and sorted reads,
 * blocking lookups by ids, name and mobile, and insert, update and delete by entity.
 */
package com.norvaren.db.user;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM user WHERE id = :id")
    LiveData<UserEntity> getUserById(int id);

    @Query("SELECT * FROM user ORDER BY id DESC")
    LiveData<List<UserEntity>> getAllDesc();

    @Query("SELECT * FROM user ORDER BY id ASC")
    LiveData<List<UserEntity>> getAllAsc();

    @Query("SELECT * FROM user ORDER BY fname ASC")
    LiveData<List<UserEntity>> getAllByNameAsc();

    @Query("SELECT * FROM user ORDER BY fname DESC")
    LiveData<List<UserEntity>> getAllByNameDesc();

    @Query("SELECT * FROM user WHERE id IN (:userIds)")
    List<UserEntity> getAllByIds(int[] userIds);

    /**
     * Both arguments are LIKE patterns, so callers may pass % or _ wildcards, and only the first
     * matching row comes back.
     */
    @Query("SELECT * FROM user WHERE fname LIKE :first AND " +
            "lname LIKE :last LIMIT 1")
    UserEntity findByName(String first, String last);

    /**
     * Returns the id of a row with exactly this mobile; the repository narrows it to int.
     */
    @Query("SELECT id FROM user WHERE mobile=:mobile")
    long isMobileExist(String mobile);

    @Insert
    void insertAll(UserEntity... entities);

    /**
     * A row whose key already exists is replaced, and the returned value is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingle(UserEntity entity);

    @Update
    void updateUser(UserEntity entity);

    @Delete
    void deleteUser(UserEntity entity);
}
