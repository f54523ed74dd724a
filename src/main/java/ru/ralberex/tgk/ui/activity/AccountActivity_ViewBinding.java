/*
 * Binds AccountActivity's toolbar and title view from the layout into the activity's fields and
 * clears them on unbind. The constructor looks each view up by id and casts it, failing at once if
 * one is missing. Unbind nulls the fields and may run only once.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Views are searched under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.mAccountToolbar = Utils.findRequiredViewAsType(source, R.id.account_toolbar, "field 'mAccountToolbar'", Toolbar.class);
    target.mAccountToolbarTitle = Utils.findRequiredViewAsType(source, R.id.account_toolbar_title, "field 'mAccountToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountToolbar = null;
    target.mAccountToolbarTitle = null;
  }
}
