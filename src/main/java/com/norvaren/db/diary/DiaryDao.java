package com.norvaren.db.diary;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DiaryDao {
    // Newest pages first, by id.
    @Query("SELECT * FROM diary ORDER BY id desc")
    LiveData<List<DiaryEntity>> getAll();

    /**
     * The page of one day; date is "yyyy-MM-dd". Emits null while that day has no page.
     */
    @Query("SELECT * FROM diary WHERE date(created_at) = :date")
    LiveData<DiaryEntity> getByDate(String date);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertSingle(DiaryEntity diaryEntity);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(DiaryEntity diaryEntity);

    @Delete
    void delete(DiaryEntity diaryEntity);
}
