/*
 * Shows a yes/no confirmation for a meter value passed in through the fragment arguments.
 * newInstance stores the value and onCreateView reads it back. onViewCreated strips the title,
 * sets the background, binds the views and then wires the buttons. Yes hands the value to the
 * hosting AddMeterActivity through onPicked and closes the dialog; no only closes it.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.activity.AddMeterActivity;

public class MeterEqualsDialog extends DialogFragment
{
  TextView mYesMeterEquals, mNoMeterEquals;

  private Double mDoubleMeter;

  private static final String EXTRA_METER = "meter";

  public interface MeterDialogListener
  {
    /**
     * The yes button calls this method on the activity with the stored meter value.
     */
    void onPicked(Double meter);
  }

  public static MeterEqualsDialog newInstance(Double meter)
  {
    MeterEqualsDialog fragment = new MeterEqualsDialog();

    Bundle args = new Bundle();
    // The Double is unboxed here, so a null meter throws a NullPointerException before the dialog
    // is ever shown.
    args.putDouble(EXTRA_METER, meter);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Read once per view creation; the yes handler later passes this field on unchanged.
    mDoubleMeter = getArguments().getDouble(EXTRA_METER);

    return inflater.inflate(R.layout.dialog_meter_equals, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog()
      .getWindow()
      .setBackgroundDrawableResource(R.drawable.dialog_view);
    ButterKnife.bind(this, view);
    initViews();
  }

  private void initViews()
  {
    // With no attached activity neither button gets a listener, so both taps do nothing.
    if(getActivity() != null)
    {
      mNoMeterEquals.setOnClickListener(view -> {
        dismiss();
      });

      mYesMeterEquals.setOnClickListener(view -> {
        ((AddMeterActivity) getActivity()).onPicked(mDoubleMeter);
        dismiss();
      });
    }
  }
}
