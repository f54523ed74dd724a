/*
 * Assigns the dialog's yes and no text views from the inflated layout by id and clears them again
 * in unbind, which throws if it is called a second time.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class MeterEqualsDialog_ViewBinding implements Unbinder
{
  private MeterEqualsDialog target;

  public MeterEqualsDialog_ViewBinding(MeterEqualsDialog target, View source)
  {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView; the quoted string
    // names the field in that error.
    target.mYesMeterEquals = Utils.findRequiredViewAsType(source, R.id.meter_equals_yes, "field 'mYesMeterEquals'", TextView.class);
    target.mNoMeterEquals = Utils.findRequiredViewAsType(source, R.id.meter_equals_no, "field 'mNoMeterEquals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MeterEqualsDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYesMeterEquals = null;
    target.mNoMeterEquals = null;
  }
}
