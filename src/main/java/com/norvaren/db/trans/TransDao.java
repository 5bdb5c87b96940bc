/*
 * Declares the Room queries over the trans table: single-row writes that abort on conflict, live
 * row lists filtered by credit, debit, user or date range, and live aggregates read into
 * AmountTotal, FineTotal and the day-wise types. Every read returns LiveData, so results refresh
 * as the table changes. Overloads taking a uid narrow the same query to one user, and
 * TransRepository chooses between them.
 */
package com.norvaren.db.trans;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TransDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertSingle(TransEntity trans);

    @Delete
    void delete(TransEntity transEntity);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(TransEntity transEntity);

    @Query("SELECT * FROM trans ORDER BY id desc")
    LiveData<List<TransEntity>> getAllTransaction();

    /**
     * A row counts as credit or debit only by a positive amount, so a row with both amounts
     * positive appears in both lists and one with neither in none.
     */
    @Query("SELECT * FROM trans where credit_amt>0 ORDER BY id desc")
    LiveData<List<TransEntity>> getAllCredit();

    @Query("SELECT * FROM trans where debit_amt>0 ORDER BY id desc")
    LiveData<List<TransEntity>> getAllDebit();

    @Query("SELECT * FROM trans where user_id=:uid ORDER BY id desc")
    LiveData<List<TransEntity>> getAllTransOfUser(int uid);

    /**
     * total() gives 0.0 rather than NULL when the user has no rows, so both sums always come back
     * as numbers.
     */
    @Query("SELECT total(credit_amt) as credit_amt, total(debit_amt) as debit_amt FROM TRANS where user_id=:uid")
    LiveData<AmountTotal> getTotalByUserId(int uid);

    @Query("SELECT total(credit_fine_gold) as credit_fine_gold, total(debit_fine_gold) as debit_fine_gold, " +
            "total(credit_fine_silver) as credit_fine_silver, total(debit_fine_silver) as debit_fine_silver " +
            "FROM TRANS where user_id=:uid")
    LiveData<FineTotal> getTotalFineByUserId(int uid);

    /**
     * Both bounds are inclusive, and created_at is compared directly with the from and to values,
     * so they must be in the same form as the stored column.
     */
    @Query("SELECT total(credit_fine_gold) as credit_fine_gold, total(debit_fine_gold) as debit_fine_gold, " +
            "total(credit_fine_silver) as credit_fine_silver, total(debit_fine_silver) as debit_fine_silver, " +
            "total(credit_amt) as credit_amt, total(debit_amt) as debit_amt " +
            "FROM trans where created_at>=:from AND created_at<=:to")
    LiveData<FineTotal> getTotal(String from, String to);

    @Query("SELECT total(credit_fine_gold) as credit_fine_gold, total(debit_fine_gold) as debit_fine_gold, " +
            "total(credit_fine_silver) as credit_fine_silver, total(debit_fine_silver) as debit_fine_silver, " +
            "total(credit_amt) as credit_amt, total(debit_amt) as debit_amt " +
            "FROM trans where created_at>=:from AND created_at<=:to AND user_id=:uid")
    LiveData<FineTotal> getTotal(String from, String to, int uid);

    /**
     * Sorts by calendar day only; rows on the same day have no set order among themselves.
     */
    @Query("SELECT * FROM trans where created_at>=:from AND created_at<=:to ORDER BY DATE(created_at) ASC")
    LiveData<List<TransEntity>> getStatement(String from, String to);

    @Query("SELECT * FROM trans where created_at>=:from AND created_at<=:to ORDER BY DATE(created_at) DESC")
    LiveData<List<TransEntity>> getStatementDesc(String from, String to);

    @Query("SELECT * FROM trans where created_at>=:from AND created_at<=:to AND user_id=:uid ORDER BY DATE(created_at) DESC")
    LiveData<List<TransEntity>> getStatementDesc(String from, String to, int uid);

    /**
     * Same filter as the uid form of getStatementDesc, but ascending by day.
     */
    @Query("SELECT * FROM trans where created_at>=:from AND created_at<=:to " +
            "AND user_id=:uid ORDER BY DATE(created_at) ASC")
    LiveData<List<TransEntity>> getStatementOfClient(String from, String to, int uid);

    /**
     * Groups rows by their day as dd/mm/yyyy and keeps the positive part of credit minus debit:
     * credit 500 and debit 200 give 300, credit 100 and debit 300 give 0. Rows with user_id 0 or
     * below are left out, and with no ORDER BY the order of days is not fixed.
     */
    @Query("SELECT user_id, strftime('%d/%m/%Y',created_at) as groupDate, " +
            "total(credit_amt) as credit_amt, total(debit_amt) as debit_amt, " +
            "(CASE WHEN (total(credit_amt)-total(debit_amt)) > 0 THEN total(credit_amt)-total(debit_amt) ELSE 0 END) as total_amount  " +
            "FROM trans where user_id>0 GROUP BY groupDate")
    LiveData<List<AmountTotalDaywise>> getTotalDayWise();

    /**
     * Same day grouping with gold and silver clamped separately: gold credit 12.5 and debit 2.5
     * give total_gold 10, while silver credit 0 and debit 40 give total_silver 0.
     */
    @Query("SELECT user_id, strftime('%d/%m/%Y',created_at) as groupDate, " +
            "total(credit_fine_gold) as credit_fine_gold, total(debit_fine_gold) as debit_fine_gold, " +
            "total(credit_fine_silver) as credit_fine_silver, total(debit_fine_silver) as debit_fine_silver, " +
            "(CASE WHEN (total(credit_fine_gold)-total(debit_fine_gold)) > 0 THEN total(credit_fine_gold)-total(debit_fine_gold) ELSE 0 END) as total_gold, " +
            "(CASE WHEN (total(credit_fine_silver)-total(debit_fine_silver)) > 0 THEN total(credit_fine_silver)-total(debit_fine_silver) ELSE 0 END) as total_silver " +
            "FROM trans where user_id>0 GROUP BY groupDate")
    LiveData<List<FineTotalDaywise>> getTotalDayWise1();

    /**
     * Unlike the no-argument form, this selects no credit_amt or debit_amt columns; the user_id>0
     * test means a uid of 0 or below returns no days.
     */
    @Query("SELECT user_id, strftime('%d/%m/%Y',created_at) as groupDate, " +
            "(CASE WHEN (total(credit_amt)-total(debit_amt)) > 0 THEN total(credit_amt)-total(debit_amt) ELSE 0 END) as total_amount  " +
            "FROM trans where user_id>0 AND user_id=:uid GROUP BY groupDate")
    LiveData<List<AmountTotalDaywise>> getTotalDayWise(int uid);

    @Query("SELECT user_id, strftime('%d/%m/%Y',created_at) as groupDate, " +
            "total(credit_fine_gold) as credit_fine_gold, total(debit_fine_gold) as debit_fine_gold, " +
            "total(credit_fine_silver) as credit_fine_silver, total(debit_fine_silver) as debit_fine_silver, " +
            "(CASE WHEN (total(credit_fine_gold)-total(debit_fine_gold)) > 0 THEN total(credit_fine_gold)-total(debit_fine_gold) ELSE 0 END) as total_gold, " +
            "(CASE WHEN (total(credit_fine_silver)-total(debit_fine_silver)) > 0 THEN total(credit_fine_silver)-total(debit_fine_silver) ELSE 0 END) as total_silver " +
            "FROM trans where user_id>0 AND user_id=:uid GROUP BY groupDate")
    LiveData<List<FineTotalDaywise>> getTotalDayWise1(int uid);

    // removes every row, the table itself stays
    @Query("DELETE FROM trans")
    void deleteAll();

    /**
     * Removes only the given user's rows.
     */
    @Query("DELETE FROM trans where user_id=:uid")
    void deleteAll(int uid);
}
