/*
 * Butter Knife binding that sets IntroActivity's five view fields, from toolbar to button, by
 * finding their ids in a view tree. unbind sets them back to null.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ru.ralberex.tgk.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Binds against the window's decor view, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.intro_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.intro_container, "field 'mFrameLayout'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.intro_viewpager, "field 'mViewPager'", ViewPager.class);
    // The page indicator comes from the viewpagerindicator library and must be a
    // CirclePageIndicator in the layout.
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.intro_titles, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mIntroButton = Utils.findRequiredViewAsType(source, R.id.intro_button, "field 'mIntroButton'", Button.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFrameLayout = null;
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mIntroButton = null;
  }
}
