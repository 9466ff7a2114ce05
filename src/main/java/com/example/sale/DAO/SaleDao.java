/*
 * Declares Room queries for the Sale table, plus count and amount charts over Purchase, Orderr,
 * ReturnVoucher and Spend. Each chart query keeps rows whose time is at or after since and buckets
 * them by the local-time strftime string built from format. It returns one row per non-empty
 * bucket, ordered by that bucket's earliest time. add, delete and update take Sale entities, and
 * every read is LiveData.
 */
package com.example.sale.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.sale.models.ChartsModel;
import com.example.sale.models.ChartsModel2;
import com.example.sale.models.Rapport;
import com.example.sale.models.Sale;

import java.util.Date;
import java.util.List;

@Dao
public interface SaleDao {
    @Insert
    long add(Sale sale);

    /**
     * time is divided by 1000 before 'unixepoch', so it is held in milliseconds. For example, with
     * format '%Y-%m', buys on two days of one month form one row with count 2 and createdAt set to
     * the earlier time. Buckets with no rows are absent rather than zero.
     */
    @Query("select count(*) as count, min(time) as createdAt from Purchase where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel2>> countBuys(String format, Date since);

    @Query("select count(*) as count, min(time) as createdAt from Orderr where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel2>> countOrders(String format, Date since);

    @Query("select count(*) as count, min(time) as createdAt from ReturnVoucher where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel2>> countReturns(String format, Date since);

    /**
     * Same bucketing as countBuys, applied to the Sale table.
     */
    @Query("select count(*) as count, min(time) as createdAt from Sale where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel2>> countSales(String format, Date since);

    @Delete
    void delete(Sale sale);

    @Query("select * from Sale")
    LiveData<List<Sale>> getAll();

    @Query("select * from Sale where id=:id")
    LiveData<Sale> getOne(long id);

    /**
     * Totals over all rows: spends, sales, client payments (type 1 adjustments), returns, and
     * the paid and unpaid parts of the sales.
     */
    @Query("select (select coalesce(sum(amount),0) from Spend) as charges,"
            + " (select coalesce(sum(sum),0) from Sale) as sales,"
            + " (select coalesce(sum(howMuch),0) from Adjustment where type=1) as adjustments,"
            + " (select coalesce(sum(sum),0) from ReturnVoucher) as returns,"
            + " (select coalesce(sum(payed),0) from Sale) as salesPayed,"
            + " (select coalesce(sum(sum-payed),0) from Sale) as salesNotPayed")
    LiveData<Rapport> rapport();

    /**
     * Sums Spend.amount per bucket without coalesce, so a bucket's sum is NULL only when every
     * amount in it is NULL, since each bucket holds at least one row.
     */
    @Query("select sum(amount) as amount, min(time) as createdAt from Spend where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel>> rapportCharges(String format, Date since);

    /**
     * Sums only the paid part of the sales in each bucket.
     */
    @Query("select sum(payed) as amount, min(time) as createdAt from Sale where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel>> rapportPayed(String format, Date since);

    @Query("select sum(sum) as amount, min(time) as createdAt from Purchase where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel>> rapportPurchases(String format, Date since);

    @Query("select sum(sum) as amount, min(time) as createdAt from ReturnVoucher where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel>> rapportReturns(String format, Date since);

    @Query("select sum(sum) as amount, min(time) as createdAt from Sale where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel>> rapportSale(String format, Date since);

    /**
     * Unpaid amount per bucket. For example, two sales with sum 50 and 30 and payed 50 and 10 give
     * 0 + 20 = 20.
     */
    @Query("select sum(sum-payed) as amount, min(time) as createdAt from Sale where time>=:since group by strftime(:format, time/1000, 'unixepoch', 'localtime') order by createdAt")
    LiveData<List<ChartsModel>> rapportnotPayed(String format, Date since);

    @Update
    void update(Sale sale);
}
