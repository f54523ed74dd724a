/*
 * Connects SccMapFragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each view by id in source and checks its type, so it fails if a view is
 * missing or of another class. unbind sets the same eight fields back to null and may run only
 * once.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ru.ralberex.tgk.R;

public class SccMapFragment_ViewBinding implements Unbinder {
  private SccMapFragment target;

  @UiThread
  public SccMapFragment_ViewBinding(SccMapFragment target, View source) {
    // Kept so unbind knows which fragment to clear; setting it to null marks the binding as
    // released.
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.scc_map_view, "field 'mapView'", MapView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.scc_map_linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.scc_map_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.scc_map_tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.scc_map_tv_address, "field 'tvAddress'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.scc_map_tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvPhones = Utils.findRequiredViewAsType(source, R.id.scc_map_tv_phones, "field 'tvPhones'", TextView.class);
    target.tvDaysOff = Utils.findRequiredViewAsType(source, R.id.scc_map_tv_days_off, "field 'tvDaysOff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SccMapFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null; SccMapFragment.onDestroy checks mapView for
    // null before using it.
    target.mapView = null;
    target.linearLayout = null;
    target.tvTitle = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvSchedule = null;
    target.tvPhones = null;
    target.tvDaysOff = null;
  }
}
