/*
 * Binds the thirteen layout views that AddMeterActivity uses into its fields and clears them again
 * on unbind. Each lookup searches under a root view by id and casts to the field's type. It fails
 * at once, with the field name in the message, if the view is missing, so a layout change must
 * keep every id listed here. Unbind may run only once.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class AddMeterActivity_ViewBinding implements Unbinder {
  private AddMeterActivity target;

  @UiThread
  public AddMeterActivity_ViewBinding(AddMeterActivity target) {
    // Views are searched under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMeterActivity_ViewBinding(AddMeterActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when the id is not found.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.add_meter_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.add_meter_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMetersRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_meter_recyclerview, "field 'mMetersRecyclerView'", RecyclerView.class);
    // This FrameLayout is the area whose click sends the reading.
    target.mMetersLayout = Utils.findRequiredViewAsType(source, R.id.add_meter_meter, "field 'mMetersLayout'", FrameLayout.class);
    target.mMetersText = Utils.findRequiredViewAsType(source, R.id.add_meter_text, "field 'mMetersText'", TextView.class);
    // The decimal and integer fields are distinct views; the activity limits their lengths and
    // moves focus between them.
    target.mDecimalEditText = Utils.findRequiredViewAsType(source, R.id.add_meter_decimal, "field 'mDecimalEditText'", EditText.class);
    target.mIntEditText = Utils.findRequiredViewAsType(source, R.id.add_meter_int, "field 'mIntEditText'", EditText.class);
    target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.add_meter_place, "field 'mPlaceTextView'", TextView.class);
    target.mNumberTextView = Utils.findRequiredViewAsType(source, R.id.add_meter_number, "field 'mNumberTextView'", TextView.class);
    // The entry layout and the no-entry layout below are toggled by the activity for read-only or
    // expired meters.
    target.mMeterLayout = Utils.findRequiredViewAsType(source, R.id.add_meter_layout, "field 'mMeterLayout'", LinearLayout.class);
    target.mNoMeterLayout = Utils.findRequiredViewAsType(source, R.id.no_add_meter_layout, "field 'mNoMeterLayout'", FrameLayout.class);
    target.mNoMeterTextView = Utils.findRequiredViewAsType(source, R.id.no_add_meter, "field 'mNoMeterTextView'", TextView.class);
    target.mUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_meter_unit, "field 'mUnitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, so touching these fields gives a
    // NullPointerException.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMetersRecyclerView = null;
    target.mMetersLayout = null;
    target.mMetersText = null;
    target.mDecimalEditText = null;
    target.mIntEditText = null;
    target.mPlaceTextView = null;
    target.mNumberTextView = null;
    target.mMeterLayout = null;
    target.mNoMeterLayout = null;
    target.mNoMeterTextView = null;
    target.mUnitTextView = null;
  }
}
