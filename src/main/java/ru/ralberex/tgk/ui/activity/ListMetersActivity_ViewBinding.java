/*
 * Binds the toolbar and the recycler view of ListMetersActivity's layout to its fields. unbind
 * nulls them again and drops the target, so a second unbind throws.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ListMetersActivity_ViewBinding implements Unbinder {
  private ListMetersActivity target;

  /**
   * Takes the window's decor view as the lookup root, so the content view has to be set first.
   */
  public ListMetersActivity_ViewBinding(ListMetersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListMetersActivity_ViewBinding(ListMetersActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.list_meters_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListMetersRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_meters_toolbar_rv, "field 'mListMetersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListMetersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListMetersRecyclerView = null;
  }
}
