/*
 * ButterKnife binding for the SMS screen. The constructor looks up the four code boxes, the retry
 * text and the add button in the inflated view and stores them in the fragment, and unbind sets
 * them back to null.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class LinkingSmsFragment_ViewBinding implements Unbinder {
  private LinkingSmsFragment target;

  @UiThread
  public LinkingSmsFragment_ViewBinding(LinkingSmsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the field name in the message.
    target.mFirstSms = Utils.findRequiredViewAsType(source, R.id.first_sms, "field 'mFirstSms'", EditText.class);
    target.mSecondSms = Utils.findRequiredViewAsType(source, R.id.second_sms, "field 'mSecondSms'", EditText.class);
    target.mThirdSms = Utils.findRequiredViewAsType(source, R.id.third_sms, "field 'mThirdSms'", EditText.class);
    target.mFourthSms = Utils.findRequiredViewAsType(source, R.id.fourth_sms, "field 'mFourthSms'", EditText.class);
    target.mRetrySms = Utils.findRequiredViewAsType(source, R.id.retry_sms, "field 'mRetrySms'", TextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.add_sms, "field 'mAddButton'", Button.class);
  }

  @Override
  public void unbind() {
    LinkingSmsFragment target = this.target;
    // Unbinding twice throws, since the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstSms = null;
    target.mSecondSms = null;
    target.mThirdSms = null;
    target.mFourthSms = null;
    target.mRetrySms = null;
    target.mAddButton = null;
  }
}
