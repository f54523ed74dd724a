/*
 * Butter Knife binding that sets ChartActivity's three view fields by finding their ids in a view
 * tree. unbind sets them back to null.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ChartActivity_ViewBinding implements Unbinder {
  private ChartActivity target;

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.mChartToolbar = Utils.findRequiredViewAsType(source, R.id.chart_toolbar, "field 'mChartToolbar'", Toolbar.class);
    target.mChartTitleToolbar = Utils.findRequiredViewAsType(source, R.id.chart_toolbar_title, "field 'mChartTitleToolbar'", TextView.class);
    target.mChartRecyclerview = Utils.findRequiredViewAsType(source, R.id.chart_recyclerview, "field 'mChartRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // A second unbind throws. target is cleared first, so afterwards the binding holds no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartToolbar = null;
    target.mChartTitleToolbar = null;
    target.mChartRecyclerview = null;
  }
}
