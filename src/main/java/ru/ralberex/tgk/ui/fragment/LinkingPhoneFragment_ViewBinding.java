/*
 * ButterKnife binding that copies the three views of the phone layout into the fragment's fields
 * and sets them back to null on unbind.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class LinkingPhoneFragment_ViewBinding implements Unbinder {
  private LinkingPhoneFragment target;

  @UiThread
  public LinkingPhoneFragment_ViewBinding(LinkingPhoneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_phone, "field 'mPhoneEditText'", EditText.class);
    target.mNextPhoneButton = Utils.findRequiredViewAsType(source, R.id.next_phone, "field 'mNextPhoneButton'", Button.class);
    target.mPassportPhoneButton = Utils.findRequiredViewAsType(source, R.id.passport_phone, "field 'mPassportPhoneButton'", Button.class);
  }

  @Override
  public void unbind() {
    LinkingPhoneFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mNextPhoneButton = null;
    target.mPassportPhoneButton = null;
  }
}
