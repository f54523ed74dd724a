/*
 * Fills all twelve view fields of a RateDialog from the rate layout by id, covering both the
 * rating form and the review form, and nulls each one in unbind. No click handlers are bound here;
 * RateDialog sets its own listeners. unbind throws on a second call because the target is cleared
 * first.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import ru.ralberex.tgk.R;

public class RateDialog_ViewBinding implements Unbinder
{
  private RateDialog target;

  public RateDialog_ViewBinding(RateDialog target, View source)
  {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The layout must
    // therefore contain both forms, although only one is visible at a time.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_title, "field 'mTitleTextView'", TextView.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.dialog_rate_default_layout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_body, "field 'mBodyTextView'", TextView.class);
    target.mSimpleRatingBar = Utils.findRequiredViewAsType(source, R.id.dialog_rate_rating_bar, "field 'mSimpleRatingBar'", SimpleRatingBar.class);
    target.mNeverTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_btn_never, "field 'mNeverTextView'", TextView.class);
    target.mLaterTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_btn_later, "field 'mLaterTextView'", TextView.class);
    target.mRateTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_btn_ok, "field 'mRateTextView'", TextView.class);
    // From here on come the review form's views: its layout, input wrapper, edit text and two
    // buttons.
    target.mReviewLayout = Utils.findRequiredViewAsType(source, R.id.dialog_rate_review_layout, "field 'mReviewLayout'", LinearLayout.class);
    target.mReviewTextInputLayout = Utils.findRequiredViewAsType(source, R.id.dialog_rate_review_til, "field 'mReviewTextInputLayout'", TextInputLayout.class);
    target.mReviewEditText = Utils.findRequiredViewAsType(source, R.id.dialog_rate_review_et, "field 'mReviewEditText'", EditText.class);
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_review_cancel_btn, "field 'mCancelTextView'", TextView.class);
    target.mSendTextView = Utils.findRequiredViewAsType(source, R.id.dialog_rate_review_send_btn, "field 'mSendTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Copying target to a local before clearing the field lets the lines below null the dialog's
    // views, while a repeated call finds null and throws.
    RateDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDefaultLayout = null;
    target.mBodyTextView = null;
    target.mSimpleRatingBar = null;
    target.mNeverTextView = null;
    target.mLaterTextView = null;
    target.mRateTextView = null;
    target.mReviewLayout = null;
    target.mReviewTextInputLayout = null;
    target.mReviewEditText = null;
    target.mCancelTextView = null;
    target.mSendTextView = null;
  }
}
