/*
 * A ButterKnife Unbinder that looks up nine views by id under a root view and assigns them to
 * NewsDetailActivity's fields. unbind then clears them. The views are fetched once, at
 * construction, so the layout must already be inflated.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the lookup root. setContentView must already have run, or
    // the id lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type. Every field must therefore exist in
    // activity_news_detail.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fnd_image, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fnd_tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.fnd_tv_text, "field 'tvText'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.fnd_tv_date, "field 'tvDate'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.fnd_tv_category, "field 'tvCategory'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.news_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.news_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSceneContainer = Utils.findRequiredViewAsType(source, R.id.news_scene_container, "field 'mSceneContainer'", LinearLayout.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.news_text_layout, "field 'mTextLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so this object no longer refers
    // to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvText = null;
    target.tvDate = null;
    target.tvCategory = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mSceneContainer = null;
    target.mTextLayout = null;
  }
}
