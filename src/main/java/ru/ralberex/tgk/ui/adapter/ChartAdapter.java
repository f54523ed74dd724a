/*
 * Draws one bar chart per meter. Each row shows the meter's registration number and place, and one
 * bar per charge row, with x positions 0 to n-1 and heights taken from getCharge. X-axis labels
 * map each position back to that charge row's period through DateUtils.convertDateToCompact. The
 * adapter reads mMeters.getMeter() on every count and bind, and the Context is used only to look
 * up colours.
 */
package ru.ralberex.tgk.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Meter;
import ru.ralberex.tgk.model.Meters;
import ru.ralberex.tgk.utils.DateUtils;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ViewHolder> {

    /**
     * Used only to resolve colour resources while binding.
     */
    private Context mContext;
    private Meters mMeters;

    public ChartAdapter(Context context, Meters mMeters) {
        this.mContext = context;
        this.mMeters = mMeters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the same list as getItemCount, so position always indexes within it.
        holder.bindViewHolder(mContext, mMeters.getMeter().get(position));
    }

    @Override
    public int getItemCount() {
        return mMeters.getMeter().size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter; the Context is passed into each
     * bind instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        BarChart mChart;
        TextView mMeterNumber;
        TextView mMeterPlace;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The chart is configured from scratch on every bind, because a recycled holder still
         * carries the previous meter's axes, formatter and data.
         */
        public void bindViewHolder(Context context, Meter meter) {
            mMeterNumber.setText(String.valueOf(meter.getRegNum()));
            mMeterPlace.setText(String.valueOf(meter.getPlace()));

            mChart.getDescription().setEnabled(false);
            mChart.getDescription().setTextColor(context.getResources().getColor(android.R.color.white));
            mChart.setDrawGridBackground(false);
            mChart.setPinchZoom(false);
            mChart.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            // MPAndroidChart draws value labels only while fewer entries are visible than this
            // count. A meter with 12 charge rows shows labels on its bars; one with 13 does not.
            mChart.setMaxVisibleValueCount(13);
            mChart.getLegend().setEnabled(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // A granularity of 1 keeps labels on whole x positions, so the formatter's int cast
            // lands on a charge-row index.
            xAxis.setGranularity(1f);
            // Requests one label per charge row; for example, 6 rows ask for 6 labels at x = 0 to
            // 5.
            xAxis.setLabelCount(meter.getChargeRows().size());
            // Reads the axis value as an index into the charge rows. For example, value 2.0 gives
            // the third row's period. This relies on the bars being placed at x = i below.
            xAxis.setValueFormatter((value, axis) -> DateUtils.convertDateToCompact(meter.getChargeRows().get((int) value).getPeriod()));
            xAxis.setAxisLineColor(context.getResources().getColor(android.R.color.white));
            xAxis.setTextColor(context.getResources().getColor(R.color.colorText));
            xAxis.setTextSize(8f);

            YAxis axisLeft = mChart.getAxisLeft();
            axisLeft.setDrawAxisLine(true);
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisLineColor(context.getResources().getColor(android.R.color.white));
            axisLeft.setTextColor(context.getResources().getColor(R.color.colorText));
            // Both Y axes are disabled, so the values drawn on the bars are the only numeric
            // readout.
            axisLeft.setEnabled(false);

            YAxis axisRight = mChart.getAxisRight();
            axisRight.setDrawAxisLine(false);
            axisRight.setDrawGridLines(false);
            axisRight.setAxisLineColor(context.getResources().getColor(android.R.color.white));
            axisRight.setTextColor(context.getResources().getColor(R.color.colorText));
            axisRight.setEnabled(false);

            ArrayList<BarEntry> yVals = new ArrayList<>();

            for(int i = 0; i < meter.getChargeRows().size(); i++) {
                // The x value is the row index that the axis formatter expects; the charge is
                // narrowed to float for the chart.
                BarEntry barEntry = new BarEntry(i, (float) meter.getChargeRows().get(i).getCharge());
                yVals.add(barEntry);
            }

            // The label does not appear, because the legend is disabled above.
            BarDataSet set = new BarDataSet(yVals, "New DataSet ");
            set.setColor(context.getResources().getColor(R.color.colorAccent));
            set.setDrawValues(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            // Bars sit one x unit apart, so a width of 0.9 leaves a gap of 0.1 between neighbours.
            data.setBarWidth(0.9f);
            data.setDrawValues(true);
            data.setValueTextColor(context.getResources().getColor(R.color.colorText));
            data.setValueTextSize(8f);
            // Replaces any data left from the holder's previous meter.
            mChart.setData(data);
        }
    }
}
