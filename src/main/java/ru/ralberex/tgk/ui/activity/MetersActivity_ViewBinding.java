/*
 * Connects the seven view fields of MetersActivity, covering toolbar, title, recycler, pager,
 * indicator, button layout and button text, to views found by id under a source view, and clears
 * them in unbind. Binding must happen after the activity's layout is set, because each lookup
 * requires the view to exist with the expected type.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ru.ralberex.tgk.R;

public class MetersActivity_ViewBinding implements Unbinder {
  private MetersActivity target;

  @UiThread
  public MetersActivity_ViewBinding(MetersActivity target) {
    // Uses the window's decor view as the source, so any id anywhere in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetersActivity_ViewBinding(MetersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, naming
    // the quoted field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meters_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.meters_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMetersRecyclerView = Utils.findRequiredViewAsType(source, R.id.meters_recyclerview, "field 'mMetersRecyclerView'", RecyclerView.class);
    target.mMetersViewPager = Utils.findRequiredViewAsType(source, R.id.meters_viewpager, "field 'mMetersViewPager'", ViewPager.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.meters_viewpager_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mMetersLayout = Utils.findRequiredViewAsType(source, R.id.meters_meter, "field 'mMetersLayout'", FrameLayout.class);
    target.mMetersText = Utils.findRequiredViewAsType(source, R.id.meters_text, "field 'mMetersText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run again. The
    // views are released so the activity no longer holds them after unbinding.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMetersRecyclerView = null;
    target.mMetersViewPager = null;
    target.mCirclePageIndicator = null;
    target.mMetersLayout = null;
    target.mMetersText = null;
  }
}
