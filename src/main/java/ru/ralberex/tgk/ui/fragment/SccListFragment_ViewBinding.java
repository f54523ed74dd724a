/*
 * Sets SccListFragment's recyclerView from the fragment's inflated view, and clears it again in
 * unbind.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

/**
 * ButterKnife binding for SccListFragment: looks up the list's RecyclerView in the inflated layout.
 */
public class SccListFragment_ViewBinding implements Unbinder {
  private SccListFragment target;

  @UiThread
  public SccListFragment_ViewBinding(SccListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no scc_list_recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scc_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SccListFragment target = this.target;
    // A repeat unbind throws here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
