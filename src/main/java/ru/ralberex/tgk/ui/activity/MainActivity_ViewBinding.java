/*
 * Connects MainActivity's toolbar, toolbar title and bottom navigation fields to views found by id
 * under a source view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as the source, so the content layout must be set before the binding is
 * created.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import ru.ralberex.tgk.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view has another
    // type; the quoted field name is used in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.am_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.am_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mBottomNavigation = null;
  }
}
