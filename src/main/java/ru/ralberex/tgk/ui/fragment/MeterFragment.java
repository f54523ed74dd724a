/*
 * Shows one meter passed in through the fragment arguments and reports the typed reading to the
 * hosting MetersActivity. newInstance stores the Meter as a serializable argument. initViews reads
 * it back, fills the labels, may hide the input area behind a notice, and limits the length of the
 * two input fields. The reading is split into an integer field and a decimal field of at most
 * three characters. On every change, a watcher on each field joins both parts into one number and
 * calls onMeterAdd, onMeterIncorrect or onMeterDelete on the activity, so the host must be a
 * MetersActivity or the cast fails.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Meter;
import ru.ralberex.tgk.ui.activity.MetersActivity;

public class MeterFragment extends BaseFragment {

    private static final String EXTRA_METER = "EXTRA_METER";
    private static final String TAG = MeterFragment.class.getName();

    /**
     * Read from the arguments in initViews; the watchers use it for the meter id and for the last
     * previous reading.
     */
    private Meter mMeter;

    /**
     * Assigned by MeterFragment_ViewBinding; these fields are null before binding and after
     * unbind.
     */
    EditText mDecimalEditText;
    EditText mIntEditText;
    TextView mPlaceTextView;
    TextView mNumberTextView;
    LinearLayout mMeterLayout;
    FrameLayout mNoMeterLayout;
    TextView mNoMeterTextView;
    TextView mUnitTextView;


    public static MeterFragment newInstance(Meter meter) {
        MeterFragment fragment = new MeterFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_METER, meter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meter, container, false);
    }

    /**
     * Fills an empty decimal field with "0". setText fires the decimal watcher, so if the integer
     * part is already typed the full reading is reported at once: "42" and "" become 42.0.
     */
    public void setDecimalEditText(){
        Log.i(TAG, "setDecimalEditText: ");
        if(mDecimalEditText != null) {
            if (mDecimalEditText.getText().toString().isEmpty()) {
                mDecimalEditText.setText("0");
            }
        } else Log.e(TAG, "setDecimalEditText: IS NULL" );
    }

    @Override
    protected void initViews() {
        // getArguments is null when the fragment was not built by newInstance, and this line then
        // throws.
        mMeter = (Meter) getArguments().getSerializable(EXTRA_METER);
        mNumberTextView.setText(String.valueOf(mMeter.getRegNum()));
        // The read-only and expiry checks can both apply; the expiry check runs second, so its
        // notice text is the one shown.
        if(mMeter.isReadOnly()){
            mNoMeterLayout.setVisibility(View.VISIBLE);
            mMeterLayout.setVisibility(View.GONE);
            mNoMeterTextView.setText("Доступен только просмотр");
        }

        if(mMeter.getVerifyDate() != null) {
            // The parsed date is the start of that day, so the verification day itself already
            // counts as expired. An unparsable date leaves the input visible.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            try {
                Date date = sdf.parse(mMeter.getVerifyDate());
                if (new Date().compareTo(date) >= 0) {
                    mNoMeterLayout.setVisibility(View.VISIBLE);
                    mMeterLayout.setVisibility(View.GONE);
                    mNoMeterTextView.setText("Истек срок поверки");
                }
            } catch (ParseException e) {
            }
        }

        mUnitTextView.setText(mMeter.getUnit());

        mPlaceTextView.setText(mMeter.getPlace());

        // Sets how many integer digits are allowed: the capacity minus three, but never below
        // five. A capacity of 10 gives 7 digits; a capacity of 7 gives 4, which is raised to 5.
        int intCap = 5;
        if (mMeter.getCapacity() - 3 >= 5) {
            intCap = mMeter.getCapacity() - 3;
        }

        mIntEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(intCap)});
        mIntEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "Int.onTextChanged: " + s);
                if (getActivity() != null) {
                    // Both parts must be non-empty; otherwise the meter's pending reading is
                    // withdrawn through onMeterDelete.
                    if (s.length() != 0 && mDecimalEditText.getText().length() != 0) {
                        // The parts are joined as text, so "12" and "5" give 12.5, and a decimal
                        // part of "5" or "500" yields the same value.
                        String input = s.toString() + "." + mDecimalEditText.getText().toString();
                        Log.i(TAG, "Int.onTextChanged: input = " + Double.parseDouble(input));
                        if (!mMeter.getChargeRows().isEmpty()) Log.i(TAG, "Int.onTextChanged: from meter = " + mMeter.getChargeRows().get(mMeter.getChargeRows().size() - 1).getEndAmount());
                        // The new value must be strictly greater than the end amount of the last
                        // charge row. With a last amount of 123.45, typing 123 and 45 is rejected,
                        // while 123 and 46 is added. A meter with no charge rows accepts any
                        // value.
                        if (mMeter.getChargeRows().isEmpty() || Double.parseDouble(input) > mMeter.getChargeRows().get(mMeter.getChargeRows().size() - 1).getEndAmount()) {
                            ((MetersActivity) getActivity()).onMeterAdd(mMeter.getId(), Double.parseDouble(input));
                        } else {
                            ((MetersActivity) getActivity()).onMeterIncorrect();
                        }
                    } else
                        ((MetersActivity) getActivity()).onMeterDelete(mMeter.getId());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // At most three decimal characters. The text is parsed as written, so "05" means 0.05.
        mDecimalEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        mDecimalEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "Decimal.onTextChanged: " + s);
                if (getActivity() != null) {
                    // Works like the integer watcher with the roles swapped: here s is the decimal
                    // part, and the integer text is read from the other field.
                    if (s.length() != 0 && mIntEditText.getText().length() != 0) {
                        String input = mIntEditText.getText().toString() + "." + s.toString();
                        Log.i(TAG, "Decimal.onTextChanged: input = " + Double.parseDouble(input));
                        if (!mMeter.getChargeRows().isEmpty()) Log.i(TAG, "Decimal.onTextChanged: from meters = " + mMeter.getChargeRows().get(mMeter.getChargeRows().size() - 1).getEndAmount());
                        if (mMeter.getChargeRows().isEmpty() || Double.parseDouble(input) > mMeter.getChargeRows().get(mMeter.getChargeRows().size() - 1).getEndAmount()) {
                            ((MetersActivity) getActivity()).onMeterAdd(mMeter.getId(), Double.parseDouble(input));
                        } else {
                            ((MetersActivity) getActivity()).onMeterIncorrect();
                        }
                    } else
                        ((MetersActivity) getActivity()).onMeterDelete(mMeter.getId());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
