/*
 * Declares the Room access methods for the memo table: single-row insert, delete and update that
 * abort on conflict, a live listing, and a full wipe.
 */
package com.norvaren.db.memo;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MemoDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertSingle(MemoEntity mem);

    @Delete
    void delete(MemoEntity memoEntity);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(MemoEntity memoEntity);

    /**
     * Highest id first, so rows with newer assigned ids lead the list.
     */
    @Query("SELECT * FROM memo ORDER BY id desc")
    LiveData<List<MemoEntity>> getAll();

    // removes every row, the table itself stays
    @Query("DELETE FROM memo")
    void deleteAll();

}
