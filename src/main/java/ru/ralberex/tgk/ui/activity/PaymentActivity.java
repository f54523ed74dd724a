/*
 * Payment screen for one account. onCreate injects the presenter and initViews triggers three
 * presenter loads (account, saved email, saved card), whose results come back through the
 * PaymentView callbacks. The account callback builds the adapter from the month to pay, and the
 * total is recomputed from the adapter's rows after every edit. Pay validates the email, turns
 * each row with a negative end amount into a PaymentEvent, saves the email and optionally the
 * card, and asks the presenter to save the Payment. The saved payment opens the web view; its
 * RESULT_OK opens the callback screen and ends this one.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.BalanceRow;
import ru.ralberex.tgk.model.CardModel;
import ru.ralberex.tgk.model.ChargeRow;
import ru.ralberex.tgk.model.Payment;
import ru.ralberex.tgk.model.PaymentEvent;
import ru.ralberex.tgk.model.Service;
import ru.ralberex.tgk.presenter.PaymentPresenter;
import ru.ralberex.tgk.ui.adapter.PaymentAdapter;
import ru.ralberex.tgk.ui.dialog.AddServiceDialog;
import ru.ralberex.tgk.ui.view.PaymentView;
import ru.ralberex.tgk.utils.DateUtils;

/**
 * Payment of one account, given by "EXTRA_ACCOUNT_ID". The services of the month to pay are listed
 * with their debt, the sums can be edited and further services added. Pay saves a Payment and
 * opens the gateway page; a paid result opens PaymentCallbackActivity.
 */
public class PaymentActivity extends BaseActivity implements PaymentView,
        AddServiceDialog.ServicePickerDialogListener, PaymentAdapter.EditTextListener {

    /**
     * Matched in onActivityResult to recognise the web view's result.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    @Inject
    PaymentPresenter mPresenter;

    @BindView(R.id.payment_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.payment_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.payment_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.payment_add_service)
    TextView mAddServiceTextView;
    @BindView(R.id.payment_total)
    TextView mTotalTextView;
    @BindView(R.id.payment_email)
    EditText mEmailEditText;
    @BindView(R.id.payment_card_number)
    EditText mCardNumberEditText;
    @BindView(R.id.payment_card_date)
    EditText mCardDateEditText;
    @BindView(R.id.payment_card_holder)
    EditText mCardHolderEditText;
    @BindView(R.id.payment_save_card)
    CheckBox mSaveCardCheckBox;
    @BindView(R.id.payment_pay)
    Button mPayButton;

    private Account mAccount;
    private PaymentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Injection must happen before initViews, which calls mPresenter. It comes after
        // setContentView, so views are already bound.
        Application.getComponent(this).inject(this);
        setUpToolbarWithoutFragments(mToolbar);
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the slide-out animation for the finish that super.onBackPressed starts.
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    protected void initViews() {
        mToolbarTitle.setText(R.string.payment_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAddServiceTextView.setOnClickListener(v -> {
            // Until the account has loaded there is no adapter, so the click does nothing.
            if (mAdapter != null) {
                AddServiceDialog.newInstance(getMissingServices())
                        .show(getSupportFragmentManager(), AddServiceDialog.class.getName());
            }
        });
        mPayButton.setOnClickListener(v -> pay());

        // Attaches the view before the loads, so their results have a view to come back to.
        mPresenter.attachView(this);
        mPresenter.loadAccount(getIntent().getStringExtra("EXTRA_ACCOUNT_ID"));
        mPresenter.loadEmail();
        mPresenter.getCardModel();
    }

    @Override
    public void onAccountLoadSuccess(Account account) {
        mAccount = account;
        ArrayList<ChargeRow> rows = new ArrayList<>();
        BalanceRow month = getMonthToPay(account);
        // A missing month or a month without charge rows leaves the list empty, so the total is
        // 0.00.
        if (month != null && month.getChargeRows() != null) {
            rows.addAll(month.getChargeRows());
        }
        // A new adapter is built on each account load and replaces the old one with its edits.
        mAdapter = new PaymentAdapter(rows);
        mAdapter.setEditTextListener(this);
        mRecyclerView.setAdapter(mAdapter);
        showTotal();
    }

    /**
     * The current month, or else the last (latest) balance row.
     */
    private BalanceRow getMonthToPay(Account account) {
        if (account.getBalance() == null || account.getBalance().getBalanceRow() == null
                || account.getBalance().getBalanceRow().isEmpty()) {
            return null;
        }
        ArrayList<BalanceRow> balanceRows = account.getBalance().getBalanceRow();
        for (BalanceRow row : balanceRows) {
            // Returns the first row whose period is the current month. For example, with rows for
            // January, February and March and the current month being April, none matches and
            // March, the last row, is used.
            if (DateUtils.isCurrentMonth(row.getPeriod())) {
                return row;
            }
        }
        return balanceRows.get(balanceRows.size() - 1);
    }

    /**
     * Services of the account's balance rows that are not listed for payment yet.
     */
    private ArrayList<Service> getMissingServices() {
        ArrayList<Service> listed = new ArrayList<>();
        // List contains relies on Service.equals, so whether a service counts as already listed
        // depends on that method.
        for (ChargeRow row : mAdapter.getChargeRows()) {
            listed.add(row.getService());
        }
        ArrayList<Service> result = new ArrayList<>();
        if (mAccount.getBalance() != null && mAccount.getBalance().getBalanceRow() != null) {
            for (BalanceRow balanceRow : mAccount.getBalance().getBalanceRow()) {
                if (balanceRow.getChargeRows() == null) continue;
                for (ChargeRow row : balanceRow.getChargeRows()) {
                    // Also skips services already collected, so a service charged in both January
                    // and February is offered once.
                    if (!listed.contains(row.getService()) && !result.contains(row.getService())) {
                        result.add(row.getService());
                    }
                }
            }
        }
        return result;
    }

    /**
     * A sum to pay is kept as a negative end amount; overpaid rows count as nothing.
     */
    private double getTotal() {
        double total = 0;
        if (mAdapter != null) {
            // For example, rows with -120.50, 30.00 and -79.50 give 120.50 + 79.50 = 200.00; the
            // 30.00 overpay is not subtracted.
            for (ChargeRow row : mAdapter.getChargeRows()) {
                if (row.getEndAmount() < 0) {
                    total -= row.getEndAmount();
                }
            }
        }
        return total;
    }

    private void showTotal() {
        mTotalTextView.setText(getString(R.string.payment_total,
                String.format(Locale.getDefault(), "%.2f", getTotal())));
    }

    private void pay() {
        // Does nothing until the account callback has set both fields.
        if (mAccount == null || mAdapter == null) {
            return;
        }
        String email = mEmailEditText.getText().toString().trim();
        // An empty email stops the payment before anything is saved.
        if (email.isEmpty()) {
            mEmailEditText.setError(getString(R.string.require_field));
            return;
        }
        ArrayList<PaymentEvent> events = new ArrayList<>();
        for (ChargeRow row : mAdapter.getChargeRows()) {
            // Same rule as getTotal: an end amount of -120.5 becomes a PaymentEvent of 120.5, and
            // rows at zero or above are left out.
            if (row.getEndAmount() < 0) {
                events.add(new PaymentEvent(row.getService().getId(), row.getService().getName(), -row.getEndAmount()));
            }
        }
        // If every row is zero or overpaid, there is nothing to pay and a toast is shown.
        if (events.isEmpty()) {
            Toast.makeText(this, R.string.payment_empty_sum, Toast.LENGTH_SHORT).show();
            return;
        }
        // The email is saved before the payment request, so it is kept even if that request fails.
        mPresenter.saveEmail(email);
        String cardNumber = mCardNumberEditText.getText().toString().trim();
        // The card is saved only when the box is ticked and a number is entered; the date and
        // holder may be empty.
        if (mSaveCardCheckBox.isChecked() && !cardNumber.isEmpty()) {
            mPresenter.saveCard(cardNumber, mCardDateEditText.getText().toString().trim(),
                    mCardHolderEditText.getText().toString().trim());
        }
        // The dialog stays up until onPaymentSaveSuccess or onPaymentSaveError dismisses it.
        showDialogProgress();
        mPresenter.savePayment(mAccount, events);
    }

    @Override
    public void onPaymentSaveSuccess(Payment payment, long sum) {
        dismissDialogProgress();
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra(PaymentWebViewActivity.EXTRA_SCANNED, false);
        // The web view gets the account's link id, not its object id, together with the saved
        // payment's object id and the sum from the presenter.
        intent.putExtra(PaymentWebViewActivity.EXTRA_ACCOUNT_ID, mAccount.getLinkId());
        intent.putExtra(PaymentWebViewActivity.EXTRA_PAYMENT_ID, payment.getObjectId());
        intent.putExtra(PaymentWebViewActivity.EXTRA_SUM, sum);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result moves on. A cancelled page leaves the user on this screen with
        // the form intact.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, PaymentCallbackActivity.class);
            if (data != null) {
                // If the result carries no sum extra, the callback screen gets 0.
                intent.putExtra(PaymentCallbackActivity.EXTRA_SUM, data.getLongExtra(PaymentWebViewActivity.EXTRA_SUM, 0));
            }
            startActivity(intent);
            // Finishing here means back from the callback screen does not return to this form.
            finish();
        }
    }

    @Override
    public void onPicked(Service service) {
        mAdapter.addService(service);
    }

    @Override
    public void onEditTextChange(int position, ChargeRow chargeRow, String input) {
        // Recomputes the total from all rows on each text change.
        showTotal();
    }

    @Override
    public void onEditBeforeTextChange(int position, ChargeRow chargeRow, String input) {
        // The total follows the new text only, in onEditTextChange.
    }

    @Override
    public void onGetEmailLoad(String email) {
        mEmailEditText.setText(email);
    }

    @Override
    public void onGetCardLoad(CardModel card) {
        // No card has been saved yet.
        if (card == null) return;
        mCardNumberEditText.setText(card.getCardNumber());
        mCardDateEditText.setText(card.getCardDate());
        mCardHolderEditText.setText(card.getCardHolder());
        // Ticks the box so that paying again keeps the saved card.
        mSaveCardCheckBox.setChecked(true);
    }

    @Override
    public void onAccountLoadError(Throwable e) {
        // Dismisses the dialog in case a progress dialog is showing, then shows the error message
        // as a toast.
        dismissDialogProgress();
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentSaveError(Throwable e) {
        // Dismisses the dialog shown by pay, then shows the error message as a toast.
        dismissDialogProgress();
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }
}
