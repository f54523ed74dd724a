/*
 * Binds a SettlementCashCenterFragment to its layout: the constructor finds the map and list text
 * views and the view pager under source, stores them in the fragment, sends debounced clicks to
 * onMapClicked and onListClicked, and reads two colors. unbind reverses this and works only once.
 */
package ru.ralberex.tgk.ui.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.widget.NoSwipeViewPager;

public class SettlementCashCenterFragment_ViewBinding implements Unbinder {
  private SettlementCashCenterFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's field is nulled.
   */
  private View viewSccTvMap;

  private View viewSccTvList;

  public SettlementCashCenterFragment_ViewBinding(final SettlementCashCenterFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id; the string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.scc_tv_map, "field 'tvMap' and method 'onMapClicked'");
    target.tvMap = Utils.castView(view, R.id.scc_tv_map, "field 'tvMap'", TextView.class);
    viewSccTvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.scc_tv_list, "field 'tvList' and method 'onListClicked'");
    target.tvList = Utils.castView(view, R.id.scc_tv_list, "field 'tvList'", TextView.class);
    viewSccTvList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.scc_view_pager, "field 'viewPager'", NoSwipeViewPager.class);
    // Colors are read once from the layout's context into plain ints.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
  }

  @Override
  public void unbind() {
    SettlementCashCenterFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMap = null;
    target.tvList = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    viewSccTvMap.setOnClickListener(null);
    viewSccTvMap = null;
    viewSccTvList.setOnClickListener(null);
    viewSccTvList = null;
  }
}
