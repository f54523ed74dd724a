/*
 * Wires ChartAdapter.ViewHolder's BarChart and two meter labels to item_chart, chart_meter_number
 * and chart_meter_place under the item view, and nulls them on unbind. item_chart is both the
 * row's layout name and the chart's view id; the two are separate resource types.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import ru.ralberex.tgk.R;

public class ChartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChartAdapter.ViewHolder target;

  @UiThread
  public ChartAdapter$ViewHolder_ViewBinding(ChartAdapter.ViewHolder target, View source) {
    this.target = target;

    // The chart must be a BarChart; a view of another class at that id fails the required type
    // check.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.item_chart, "field 'mChart'", BarChart.class);
    target.mMeterNumber = Utils.findRequiredViewAsType(source, R.id.chart_meter_number, "field 'mMeterNumber'", TextView.class);
    target.mMeterPlace = Utils.findRequiredViewAsType(source, R.id.chart_meter_place, "field 'mMeterPlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mMeterNumber = null;
    target.mMeterPlace = null;
  }
}
