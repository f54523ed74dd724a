/*
 * Looks up the rate value and title text views of a RateAdapter row by id and assigns them to the
 * holder, failing at construction if either is absent or not a TextView. unbind clears both
 * fields, and a second call throws.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class RateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RateAdapter.ViewHolder target;

  @UiThread
  public RateAdapter$ViewHolder_ViewBinding(RateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRateTextView = Utils.findRequiredViewAsType(source, R.id.item_rate, "field 'mRateTextView'", TextView.class);
    target.mRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mRateTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the null check above catches a repeated call.
    this.target = null;

    target.mRateTextView = null;
    target.mRateTitleTextView = null;
  }
}
