/*
 * Connects a MeterFragment to its inflated layout with Butter Knife. It finds each required view
 * by id and stores it, cast to its widget type, in the fragment's package-visible fields. unbind
 * nulls the same eight fields once; no listeners are attached here, so there is nothing else to
 * undo.
 */
package ru.ralberex.tgk.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class MeterFragment_ViewBinding implements Unbinder
{
    private MeterFragment target;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a null field for initViews.
     */
    public MeterFragment_ViewBinding(MeterFragment target, View source)
    {
        this.target = target;

        target.mDecimalEditText = Utils.findRequiredViewAsType(source, R.id.meter_decimal, "field 'mDecimalEditText'", EditText.class);
        target.mIntEditText = Utils.findRequiredViewAsType(source, R.id.meter_int, "field 'mIntEditText'", EditText.class);
        target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.meter_place, "field 'mPlaceTextView'", TextView.class);
        target.mNumberTextView = Utils.findRequiredViewAsType(source, R.id.meter_number, "field 'mNumberTextView'", TextView.class);
        target.mMeterLayout = Utils.findRequiredViewAsType(source, R.id.meter_layout, "field 'mMeterLayout'", LinearLayout.class);
        target.mNoMeterLayout = Utils.findRequiredViewAsType(source, R.id.no_meter_layout, "field 'mNoMeterLayout'", FrameLayout.class);
        target.mNoMeterTextView = Utils.findRequiredViewAsType(source, R.id.no_meter, "field 'mNoMeterTextView'", TextView.class);
        target.mUnitTextView = Utils.findRequiredViewAsType(source, R.id.meter_unit, "field 'mUnitTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MeterFragment target = this.target;
        // The target reference is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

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
