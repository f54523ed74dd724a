/*
 * Connects BannerActivity's toolbar, title text and image fields to the layout views with matching
 * ids, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as the search root, so it must run after setContentView. Each lookup throws if its id is
 * missing or the view has another type.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.banner_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBannerText = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'mBannerText'", TextView.class);
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'mBannerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBannerText = null;
    target.mBannerImage = null;
  }
}
