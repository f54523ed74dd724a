/*
 * Screen for entering one meter reading for an account, chosen by the account id and meter index
 * in the start intent. The presenter loads the account and calls onMetersLoadSuccess, which fills
 * the history list, locks entry for read-only or overdue-verification meters, and wires the input
 * fields and send area. A click compares the typed value with the reading at index 0 and then does
 * one of four things: sends it through the presenter, asks for confirmation through
 * MeterEqualsDialog (answered in onPicked), or shows a warning. Upload callbacks close the
 * progress dialog and reset the one-time large-jump warning.
 */
package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.ChargeRowMeter;
import ru.ralberex.tgk.model.Meter;
import ru.ralberex.tgk.model.MeterEvent;
import ru.ralberex.tgk.presenter.AddMeterPresenter;
import ru.ralberex.tgk.ui.adapter.MetersAdapter;
import ru.ralberex.tgk.ui.dialog.MeterEqualsDialog;
import ru.ralberex.tgk.ui.dialog.TextDialog;
import ru.ralberex.tgk.ui.view.AddMeterView;

public class AddMeterActivity extends BaseActivity implements AddMeterView, MeterEqualsDialog.MeterDialogListener {

    @Inject
    AddMeterPresenter mPresenter;
    @BindView(R.id.add_meter_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.add_meter_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.add_meter_recyclerview)
    RecyclerView mMetersRecyclerView;
    @BindView(R.id.add_meter_meter)
    FrameLayout mMetersLayout;
    @BindView(R.id.add_meter_text)
    TextView mMetersText;
    @BindView(R.id.add_meter_decimal)
    EditText mDecimalEditText;
    @BindView(R.id.add_meter_int)
    EditText mIntEditText;
    @BindView(R.id.add_meter_place)
    TextView mPlaceTextView;
    @BindView(R.id.add_meter_number)
    TextView mNumberTextView;
    @BindView(R.id.add_meter_layout)
    LinearLayout mMeterLayout;
    @BindView(R.id.no_add_meter_layout)
    FrameLayout mNoMeterLayout;
    @BindView(R.id.no_add_meter)
    TextView mNoMeterTextView;
    @BindView(R.id.add_meter_unit)
    TextView mUnitTextView;

    private String mAccountId;
    private Meter mMeter;
    private MetersAdapter mMetersAdapter;
    private ArrayList<ChargeRowMeter> mChargeRowMeters;
    /**
     * Index into the account's meter list; it is 0 when the intent has no such extra.
     */
    private int mPositionMeter;
    /**
     * Set once the large-jump warning has been shown, so the next click goes past it. It is
     * cleared by a load error and by either upload result.
     */
    private boolean isLarger = false;
    /**
     * Kept from the load so that saving can pass the whole account along with the new readings.
     */
    private Account mAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meter);
        setUpToolbarWithoutFragments(mToolbar);
        // Injection comes before initViews because initViews calls the presenter.
        Application.getComponent(this).inject(this);
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    protected void initViews() {
        mAccountId = getIntent().getStringExtra("EXTRA_ACCOUNT_ID");
        mPositionMeter = getIntent().getIntExtra("EXTRA_METER_POSITION", 0);
        mMetersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.attachView(this);
        // The result arrives in onMetersLoadSuccess or onMetersLoadError.
        mPresenter.onMetersLoad(mAccountId);

    }

    @Override
    public void onMetersLoadSuccess(Account account) {
        mAccount = account;
        // Throws if the index from the intent lies outside the account's meter list.
        mMeter = account.getMeters().getMeter().get(mPositionMeter);
        mChargeRowMeters = mMeter.getChargeRows();
        // Reverses the list in place before it is handed to the adapter.
        Collections.reverse(mChargeRowMeters);
        mMetersAdapter = new MetersAdapter(this, mChargeRowMeters);
        ((SimpleItemAnimator) mMetersRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mMetersRecyclerView.setAdapter(mMetersAdapter);

        mNumberTextView.setText(String.valueOf(mMeter.getRegNum()));

        // Read-only meters hide the entry layout and show only a message; the verification check
        // below may replace that message.
        if (mMeter.isReadOnly()) {
            mNoMeterLayout.setVisibility(View.VISIBLE);
            mMeterLayout.setVisibility(View.GONE);
            mNoMeterTextView.setText("Доступен только просмотр");
        }

        if (mMeter.getVerifyDate() != null) {
            // The verification date is read as day.month.year. A string that fails to parse is
            // ignored, and entry stays open.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            try {
                Date dateVerify = simpleDateFormat.parse(mMeter.getVerifyDate());
                Date now = new Date();
                // The parsed date is midnight of that day, so any moment on the day itself already
                // counts as expired.
                if (now.compareTo(dateVerify) >= 0) {
                    mNoMeterLayout.setVisibility(View.VISIBLE);
                    mMeterLayout.setVisibility(View.GONE);
                    mNoMeterTextView.setText("Истек срок поверки");

                    String text = "";
                    // The two listed city names select one expired-text resource; any other city,
                    // or a null city, gets the other one.
                    if(mAccount.getCity()!= null) {
                        if ((mAccount.getCity().equals("Улан-Удэ") || mAccount.getCity().equals("Каменск"))) {
                            text = getString(R.string.meter_expired_text_uu);
                        } else {
                            text = getString(R.string.meter_expired_text_chita);
                        }
                    } else {
                        text = getString(R.string.meter_expired_text_chita);
                    }

                    TextDialog textDialog = TextDialog.newInstance(getString(R.string.meter_expired_title), text, false);
                    textDialog.show(getSupportFragmentManager(), TextDialog.class.getName());
                }
            } catch (ParseException e) {
            }
        }

        mUnitTextView.setText(mMeter.getUnit());
        mPlaceTextView.setText(mMeter.getPlace());

        int capacity;

        // The integer part gets the capacity minus 3 digits, but never fewer than 5: capacity 9
        // allows 6 digits, while capacity 7 gives 4, which is raised to 5.
        if (mMeter.getCapacity() - 3 >= 5) {
            capacity = mMeter.getCapacity() - 3;
        } else {
            capacity = 5;
        }

        mIntEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(capacity)
        });

        // Typing a separator in the integer part moves input to the decimal part
        mIntEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both comma and period count as separators. Setting the text fires this listener
                // again, but the new text has no separator, so it stops after one round.
                if (s.toString().contains(",") || s.toString().contains(".")) {
                    String value = s.toString().replace(",", "");
                    value = value.replace(".", "");

                    mIntEditText.setText(value);

                    mDecimalEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // At most three digits after the point.
        mDecimalEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(3)
        });


        mMetersLayout.setOnClickListener(v -> {
            // A click does nothing while the integer part is empty.
            if (mIntEditText.getText().length() != 0) {
                if(mDecimalEditText.getText().length() == 0) {
                    // An empty fractional part is written back as 0, so an entry of 123 with
                    // nothing after it is sent as 123.0 and the field then shows 0.
                    mDecimalEditText.setText("0");
                }

                // The two parts are joined with a period and parsed, so 123 and 45 give 123.45.
                Double metersNum = Double.parseDouble(mIntEditText.getText().toString() + "." + mDecimalEditText.getText().toString());
                // A reading more than 50 above the row at index 0 warns once. With a last reading
                // of 100, an entry of 151 warns and 150 goes straight to the checks below. A meter
                // with no readings yet takes its first one as it is.
                if (!mMeter.getChargeRows().isEmpty() && metersNum > mMeter.getChargeRows().get(0).getEndAmount() + 50 && !isLarger) {
                    isLarger = true;
                    TextDialog textDialog = TextDialog.newInstance(getString(R.string.meter_large_title), getString(R.string.meter_large_text), false);
                    textDialog.show(getSupportFragmentManager(), TextDialog.class.getName());
                } else {
                    // With an empty list, get(0) is never reached. With a last reading of 100: 120
                    // is sent, 100 goes to confirmation, and 90 gets the lower-value warning.
                    if (mMeter.getChargeRows().isEmpty() || metersNum > mMeter.getChargeRows().get(0).getEndAmount()) {
                        showDialogProgress();
                        ArrayList<MeterEvent> meterEvents = new ArrayList<>();
                        meterEvents.add(new MeterEvent(mMeter.getId(), metersNum));
                        mPresenter.onSaveMetersData(mAccount, meterEvents);
                    } else if (metersNum == mMeter.getChargeRows().get(0).getEndAmount()) {
                        // The same value as before is not sent directly; the dialog's answer comes
                        // back through onPicked.
                        MeterEqualsDialog.newInstance(metersNum).show(getSupportFragmentManager(), MeterEqualsDialog.class.getName());
                    } else {
                        TextDialog textDialog = TextDialog.newInstance(getString(R.string.meter_less_title), getString(R.string.meter_less_text), false);
                        textDialog.show(getSupportFragmentManager(), TextDialog.class.getName());
                    }
                }
            }
        });
    }

    @Override
    public void onMetersLoadError(Throwable throwable) {
        // The send click listener is only set on load success, so after a load error nothing can
        // be sent from this screen.
        isLarger = false;
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMetersUploadSuccess() {
        isLarger = false;
        dismissDialogProgress();
        Toast.makeText(this, "Показания переданы", Toast.LENGTH_SHORT).show();
        // Closes the screen once the reading is accepted.
        finish();
    }

    @Override
    public void onMetersUploadError(Throwable throwable) {
        isLarger = false;
        // The screen stays open with the typed value, so the user can retry; the large-jump
        // warning will show again.
        dismissDialogProgress();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPicked(Double value) {
        showDialogProgress();
        ArrayList<MeterEvent> meterEvents = new ArrayList<>();
        meterEvents.add(new MeterEvent(mMeter.getId(), value));
        mPresenter.onSaveMetersData(mAccount, meterEvents);
    }


}
