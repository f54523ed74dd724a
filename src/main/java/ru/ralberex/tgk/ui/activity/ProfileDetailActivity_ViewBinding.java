/*
 * Binds the recycler view, pager, toolbar, pay frame, bonus text and page indicator of
 * ProfileDetailActivity by id into its fields, and nulls them on unbind. Each lookup throws if the
 * id is missing or the view has another type, so the layout must provide all six.
 */
package ru.ralberex.tgk.ui.activity;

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

public class ProfileDetailActivity_ViewBinding implements Unbinder {
  private ProfileDetailActivity target;

  public ProfileDetailActivity_ViewBinding(ProfileDetailActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileDetailActivity_ViewBinding(ProfileDetailActivity target, View source) {
    this.target = target;

    target.mProfileRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recyclerview, "field 'mProfileRecyclerView'", RecyclerView.class);
    target.mProfileViewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'mProfileViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPayFrameLayout = Utils.findRequiredViewAsType(source, R.id.profile_pay, "field 'mPayFrameLayout'", FrameLayout.class);
    target.mBonusTextView = Utils.findRequiredViewAsType(source, R.id.profile_bonus_textview, "field 'mBonusTextView'", TextView.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.profile_viewpager_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    ProfileDetailActivity target = this.target;
    // Unbind works only once. It drops its reference to the activity before nulling the fields,
    // and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that touches these view fields sees null.
    target.mProfileRecyclerView = null;
    target.mProfileViewPager = null;
    target.mToolbar = null;
    target.mPayFrameLayout = null;
    target.mBonusTextView = null;
    target.mCirclePageIndicator = null;
  }
}
