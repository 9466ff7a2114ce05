/*
 * Shows ten bar charts of sales figures, six of amounts and four of counts, grouped either by day
 * or by month. onCreateView binds the charts and shows the day grouping first. The floating button
 * opens a dialog, and its choice calls showCharts again with a new pattern, label format and date.
 * showCharts observes one view-model query per chart. Each result list is drawn by setupChart for
 * amounts or by setupChart2 for counts, and the two inner formatter classes write the bar labels.
 */
package com.example.sale.components.HomePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.ChartsModel;
import com.example.sale.models.ChartsModel2;
import com.example.sale.viewModels.SaleViewModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RapportFragment extends Fragment {
    private SaleViewModel saleViewModel ;
    /**
     * Days added to today for the day grouping. With -20 and today the 25th, the date passed on is
     * the 5th of the same month.
     */
    private int lastDay = -20;
    private BarChart  saleChart;
    private BarChart purchaseChart;
    private BarChart payedSalesChart;
    private BarChart chargesChart;
    private BarChart returnsChart;
    private BarChart notPayedChart;

    private BarChart numberOfSalesChart;
    private BarChart numberOfReturnsChart;
    private BarChart numberOfOrdersChart;
    private BarChart numberOfBuysChart;

    /**
     * Colors read from the bootsrap array resource and handed to every data set, so the bars take
     * these colors in order.
     */
    private int [] bootstrapColors;
    /**
     * Index of the grouping chosen in the dialog: 0 for Day, 1 for Month. Its default of 0 matches
     * the day grouping that onCreateView shows first, so the dialog opens with Day checked.
     */
    private int selected  ;
    /**
     * The queries of the grouping shown, so that a new grouping stops observing them.
     */
    private final List<LiveData<?>> shownQueries = new ArrayList<>();
    public RapportFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rapport, container, false);
        saleChart = view.findViewById(R.id.salesChart);
        purchaseChart = view.findViewById(R.id.AdjustChart);
        payedSalesChart = view.findViewById(R.id.payedSalesChart);
        chargesChart =  view.findViewById(R.id.chargesChart);
        returnsChart = view.findViewById(R.id.returnsChart);
        notPayedChart = view.findViewById(R.id.notPayedChart);

        numberOfSalesChart = view.findViewById(R.id.numberOfSalesChart);
        numberOfReturnsChart = view.findViewById(R.id.numberOfReturnChart);
        numberOfOrdersChart = view.findViewById(R.id.numberOfOrdersChart);
        numberOfBuysChart = view.findViewById(R.id.numberOfBuyChart);

        bootstrapColors = view.getResources().getIntArray(R.array.bootsrap);
        // Scoped to this fragment, so the same view model is returned when the view is rebuilt
        // while the fragment lives.
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
        view.findViewById(R.id.fab).setOnClickListener(v->{
            showDialog();
        });
        // Same offset, pattern and format as the Day choice in showDialog. They must stay in step,
        // because selected starts at 0 and the dialog does not reload when Day is picked again.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH , this.lastDay );
        showCharts("%d-%m-%Y" , Constants.dayMonth , c.getTime() );
        return view;
    }
    private void showDialog(){
        String[] stringArray = {"Day" , "Month"};
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(stringArray, selected, (dialog, which) -> {
                    // Picking the choice already shown only dismisses the dialog. Any other choice
                    // reloads every chart and then records the new index in selected.
                    if(which != selected ){
                        if(which == 0){
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.DAY_OF_MONTH , this.lastDay );
                            showCharts("%d-%m-%Y" , Constants.dayMonth , c.getTime()  );
                        }else {
                            Calendar c = Calendar.getInstance();
                            // The month grouping reaches ten months back, so from March the date
                            // falls in May of the year before.
                            c.add(Calendar.MONTH , -10 );
                            showCharts("%m-%Y",Constants.month , c.getTime()  );
                        }
                        selected = which ;
                    }
                    dialog.dismiss();
                })
                .setTitle("Group by : ")
                .setNegativeButton("Close", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Observers are bound to the view lifecycle, so they are dropped with the view, and those of
     * the previous grouping are dropped first. Amount queries feed setupChart and count queries
     * feed setupChart2.
     */
    private void showCharts(String pattern , SimpleDateFormat dateFormat , Date date){
        // Observers must be removed before the list is cleared. Once the list is cleared, the old
        // queries can no longer be reached, and their observers would keep redrawing the charts
        // with the previous grouping.
        for (LiveData<?> query : shownQueries) query.removeObservers(getViewLifecycleOwner());
        shownQueries.clear();
        shown(saleViewModel.rapportSales(pattern,date)).observe(getViewLifecycleOwner() , l-> setupChart(saleChart , l , dateFormat  ));
        shown(saleViewModel.rapportPurchases(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart(purchaseChart , l ,dateFormat  ));
        shown(saleViewModel.rapportPayed(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart(payedSalesChart  ,l ,  dateFormat   ));
        shown(saleViewModel.rapportReturns(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart(returnsChart , l ,dateFormat   ));
        shown(saleViewModel.rapportCharges(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart(chargesChart , l,dateFormat    ));
        shown(saleViewModel.rapportNotPayed(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart(notPayedChart  , l,dateFormat   ));
        shown(saleViewModel.countSales(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart2(numberOfSalesChart , l ,  dateFormat  ));
        shown(saleViewModel.countBuys(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart2(numberOfBuysChart , l , dateFormat   ));
        shown(saleViewModel.countOrders(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart2(numberOfOrdersChart , l,  dateFormat  ));
        shown(saleViewModel.countReturns(pattern , date)).observe(getViewLifecycleOwner() , l-> setupChart2(numberOfReturnsChart , l , dateFormat   ));
    }

    /**
     * Records the query in shownQueries and returns it unchanged. Each observe call in showCharts
     * therefore also registers its query for removal on the next grouping change.
     */
    private <T> LiveData<T> shown(LiveData<T> query){
        shownQueries.add(query);
        return query;
    }

    /**
     * Draws one amount chart. Each list item becomes a bar at x equal to its index, with its
     * amount as the height, and is labelled by its date in dateFormat. An empty list skips the
     * loop, so the chart keeps what it showed before.
     */
    private void setupChart(BarChart barChart , List<ChartsModel> l  , SimpleDateFormat dateFormat  ){
        ArrayList<String> xAxis  = new ArrayList<>() ;
        ArrayList<BarEntry> barEntries = new ArrayList<>() ;
        for (int i = 0; i < l.size(); i++) {
            xAxis.add(dateFormat.format(l.get(i).getCreatedAt())) ;
            barEntries.add( new BarEntry(i , Double.valueOf(l.get(i).getAmount()).floatValue()));
            // The chart is built once, at the last item, after all labels and entries are
            // collected. With 3 items, the entries sit at x = 0, 1 and 2 and the labels sit at
            // indexes 0 to 2.
            if(i == l.size()-1){
                BarDataSet barDataSet = new BarDataSet(barEntries , "") ;
                barDataSet.setColors(bootstrapColors);
                barDataSet.setValueFormatter(new MyValueFormatter());
                BarData barData = new BarData(barDataSet ) ;
                barData.setValueFormatter(new MyValueFormatter());
                barData.setValueTextSize(12.5f);
                XAxis xAs = barChart.getXAxis();
                // IndexAxisValueFormatter looks up each label by its x value. This works because
                // the bar x values are the list indexes 0, 1, 2 and so on.
                xAs.setValueFormatter(new IndexAxisValueFormatter(xAxis));
                xAs.setTextSize(15f);
                // One label per bar, so a 10-bar month chart asks for 10 axis labels.
                xAs.setLabelCount(barEntries.size());
                xAs.setPosition(XAxis.XAxisPosition.BOTTOM );
                xAs.setDrawLabels(true);
                xAs.setDrawGridLines(false);
                xAs.setDrawAxisLine(true);
                // An empty description hides the chart library's default description text.
                Description description = new Description() ;
                description.setText("");
                barChart.setDescription(description);
                barChart.setData(barData);
                // Only the left value axis is drawn.
                barChart.getAxisRight().setEnabled(false);
                barChart.invalidate();
            }
        }
    }

    /**
     * Draws a chart the same way as setupChart, but the bar heights are the counts from
     * ChartsModel2. The labels use MyIntegerFormater, so a count shows with no decimals and no
     * getSelectedDevise suffix.
     */
    private void setupChart2(BarChart barChart , List<ChartsModel2> l  , SimpleDateFormat dateFormat   ){
        ArrayList<String> xAxis  = new ArrayList<>() ;
        ArrayList<BarEntry> barEntries = new ArrayList<>() ;
        for (int i = 0; i < l.size(); i++) {
            xAxis.add(dateFormat.format(l.get(i).getCreatedAt())) ;
            // getCount is passed straight in as the y value of the BarEntry.
            barEntries.add( new BarEntry(i , l.get(i).getCount() ));
            if(i == l.size()-1){
                BarDataSet barDataSet = new BarDataSet(barEntries , "") ;
                barDataSet.setValueFormatter(new MyIntegerFormater());
                barDataSet.setColors(bootstrapColors);
                BarData barData = new BarData(barDataSet ) ;
                barData.setValueFormatter(new MyIntegerFormater());
                barData.setValueTextSize(12.5f);
                XAxis xAs = barChart.getXAxis();
                xAs.setValueFormatter(new IndexAxisValueFormatter(xAxis));
                xAs.setTextSize(15f);
                xAs.setLabelCount(barEntries.size());
                xAs.setPosition(XAxis.XAxisPosition.BOTTOM );
                xAs.setDrawLabels(true);
                xAs.setDrawGridLines(false);
                xAs.setDrawAxisLine(true);
                Description description = new Description() ;
                description.setText("");
                barChart.setDescription(description);
                barChart.setData(barData);
                barChart.getAxisRight().setEnabled(false);
                barChart.invalidate();
            }
        }
    }

    /**
     * Labels amount bars with at least one integer digit and exactly two decimals, with no
     * grouping separator. For example, 12.5 becomes 12.50 and 0.5 becomes 0.50, each followed by a
     * space and the value of getSelectedDevise.
     */
    private class MyValueFormatter extends ValueFormatter  {
        private DecimalFormat format = new DecimalFormat("###############0.00");
        @Override
        public String getBarLabel(BarEntry barEntry) {
            // A new SharedPreference is read for every label, so a changed devise shows on the
            // next redraw. This needs the fragment attached, because getActivity is passed in.
            return format.format(barEntry.getY()) + " " + new SharedPreference(getActivity()).getSelectedDevise() ;
        }
    }
    private class MyIntegerFormater extends ValueFormatter {
        private DecimalFormat format = new DecimalFormat("###############0.00");
        // Shows only the integer part of the bar value
        @Override
        public String getBarLabel(BarEntry barEntry) {
            // A count of 7 is stored as 7.0f. Its string is 7.0, and splitting on the escaped dot
            // keeps 7.
            return String.valueOf(barEntry.getY()).split("\\.")[0];
        }
    }
}
