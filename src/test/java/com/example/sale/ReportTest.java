/*
 * Checks the report screens against records stored through the repositories: four moments of
 * sales, purchases, spends, returns and orders, one of them three months back, plus one payment.
 * The home page's totals are read first; then the RapportFragment's bar charts are compared, by
 * day and again after the fab's dialog switches them to months. The expected bars are built by
 * summing values under the same date label that the chart's x-axis formatter prints. Both sides
 * become "label=value" lists, so a bar that is missing, extra or out of order fails the
 * comparison.
 */
package com.example.sale;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.components.HomePage.RapportFragment;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Orderr;
import com.example.sale.models.Purchase;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.models.Sale;
import com.example.sale.models.Spend;
import com.example.sale.repositories.AdjustmentRepo;
import com.example.sale.repositories.OrderRepo;
import com.example.sale.repositories.PurchaseRepo;
import com.example.sale.repositories.ReturnVoucherRepo;
import com.example.sale.repositories.SaleRepo;
import com.example.sale.repositories.SpendRepo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report: the home page's totals and the charts of the pager's second page, by day and by month.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * The order here is the order of the rows of days and oldMonth below, so index i pairs each
     * chart with its expected values.
     */
    private static final int[] CHARTS = {R.id.salesChart, R.id.payedSalesChart, R.id.notPayedChart,
            R.id.AdjustChart, R.id.chargesChart, R.id.returnsChart, R.id.numberOfSalesChart,
            R.id.numberOfReturnChart, R.id.numberOfOrdersChart, R.id.numberOfBuyChart};
    private Application app;
    /**
     * Counter for the sale and order ids in store; JUnit makes a new instance per test, so the
     * first id is 1.
     */
    private long id;

    @Before
    public void setUp() throws Exception {
        // Drops the cached databases before anything opens them, so only this test's rows are
        // counted.
        Host.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void chartsGroupByDayThenByMonthAndHomeShowsTotals() {
        // The daily charts expect bars for day1 and day2 only, so the record three months back
        // must fall outside the day view while the month view includes it.
        Date old = at(Calendar.MONTH, -3), day1 = at(Calendar.DAY_OF_MONTH, -3), day2 = at(Calendar.DAY_OF_MONTH, -1);
        // Arguments are sale, paid, purchase, spend and returned amount.
        store(old, 1000, 400, 500, 300, 90);
        store(day1, 100, 60, 200, 15, 12);
        store(day1, 50, 50, 70, 5, 8);
        store(day2, 30, 0, 40, 25, 6);
        // A payment of 35 on day2; it only shows in the home total homeAdjustments.
        new AdjustmentRepo(app).insert(new Adjustment(1, 1, "Client", 35, 1, day2, ""));
        // Runs what the inserts started, so every row is stored before the home page queries.
        Host.settle();

        AppCompatActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        Host.settle();
        // Sums over all four moments: sales 1000+100+50+30 = 1180, paid 400+60+50+0 = 510, not
        // paid 1180-510 = 670, returns 90+12+8+6 = 116, spends 300+15+5+25 = 345.
        String[] totals = {"1180", "510", "670", "35", "116", "345"};
        int[] ids = {R.id.homeSales, R.id.homeSalesPayed, R.id.homeSalesNotPayed, R.id.homeAdjustments, R.id.homeReturns, R.id.homeCharges};
        for (int i = 0; i < ids.length; i++)
            assertEquals(String.format("%.2f", Double.valueOf(totals[i])) + " DA", ((TextView) home.findViewById(ids[i])).getText().toString());

        // get() throws if no RapportFragment is attached, which fails the test at this point.
        View page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RapportFragment).findFirst().get().getView();
        // Per chart {day1, day2}: sales 100+50 = 150 and 30; not paid 40 and 30; the AdjustChart
        // row holds the purchase sums 200+70 = 270 and 40; the four count charts see two records
        // on day1 and one on day2.
        float[][] days = {{150, 30}, {110, 0}, {40, 30}, {270, 40}, {20, 25}, {20, 6}, {2, 1}, {2, 1}, {2, 1}, {2, 1}};
        for (int i = 0; i < CHARTS.length; i++)
            assertEquals(bars(Constants.dayMonth, new Date[]{day1, day2}, days[i]), bars(page.findViewById(CHARTS[i])));

        // The second item of the dialog is expected to switch every chart to monthly labels.
        page.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        Host.settle();
        // The old month's single record in chart order; not paid is 1000-400 = 600 and each count
        // is 1.
        float[] oldMonth = {1000, 400, 600, 500, 300, 90, 1, 1, 1, 1};
        // If day1 and day2 fall in the same month, their labels merge in bars and the sales bar
        // becomes 150+30 = 180.
        for (int i = 0; i < CHARTS.length; i++)
            assertEquals(bars(Constants.month, new Date[]{old, day1, day2}, new float[]{oldMonth[i], days[i][0], days[i][1]}),
                    bars(page.findViewById(CHARTS[i])));
    }

    /** One sale, purchase, spend, return and order at this time. */
    private void store(Date time, double sale, double payed, double purchase, double spend, double returned) {
        // Incremented first, so sales and orders get ids 1, 2, 3, 4 in the order of the store
        // calls.
        id++;
        new SaleRepo(app).insert(new Sale(id, 1, 1, "Client", sale, payed, time, ""));
        new PurchaseRepo(app).insert(new Purchase(1, 1, "Fournisseur", purchase, purchase, time, ""));
        new SpendRepo(app).insert(new Spend(spend, "Loyer", 1, time));
        new ReturnVoucherRepo(app).insert(new ReturnVoucher(1, 1, "Client", returned, returned, time, ""));
        new OrderRepo(app).insert(new Orderr(id, 1, 1, "Client", sale, time, ""));
    }

    /** 10:00 on the day this many days or months ago. */
    private static Date at(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        c.set(Calendar.HOUR_OF_DAY, 10);
        return c.getTime();
    }

    /** The expected bars: the values summed under their dates' labels, in order. */
    private static List<String> bars(SimpleDateFormat label, Date[] dates, float[] values) {
        // LinkedHashMap keeps labels in the order first seen, which is date order because callers
        // pass dates oldest first.
        Map<String, Float> sums = new LinkedHashMap<>();
        for (int i = 0; i < dates.length; i++) sums.merge(label.format(dates[i]), values[i], Float::sum);
        List<String> bars = new ArrayList<>();
        // Float's toString gives values such as "150.0", the same form as e.getY() below.
        sums.forEach((l, v) -> bars.add(l + "=" + v));
        return bars;
    }

    /** The chart's bars as "label=value". */
    private static List<String> bars(BarChart chart) {
        List<String> bars = new ArrayList<>();
        // Only the first data set is read; x values go through the chart's own formatter, so
        // labels match the formats in Constants only when the chart uses them.
        for (BarEntry e : chart.getData().getDataSetByIndex(0).getValues())
            bars.add(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()) + "=" + e.getY());
        return bars;
    }
}
