/*
 * Shows the payment confirmation. It reads the sum extra from the starting intent, picks the
 * message with or without an amount, and closes itself when the button is pressed.
 */
package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;

/**
 * Tells the user that the payment went through. The optional EXTRA_SUM is the paid sum in kopecks.
 */
public class PaymentCallbackActivity extends BaseActivity {

    public static final String EXTRA_SUM = "sum";

    @BindView(R.id.payment_text)
    TextView mPaymentTextView;
    @BindView(R.id.payment_button)
    Button mPaymentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_callback);
        initViews();
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, and 0 or a negative value gives the plain message. A
        // positive sum is shown in rubles with two decimals in the default locale, e.g. 12345
        // becomes 123.45 or 123,45.
        long sum = getIntent().getLongExtra(EXTRA_SUM, 0);
        if (sum > 0) {
            mPaymentTextView.setText(getString(R.string.payment_success_sum,
                    String.format(Locale.getDefault(), "%.2f", sum / 100.0)));
        } else {
            mPaymentTextView.setText(R.string.payment_success);
        }
        mPaymentButton.setOnClickListener(v -> finish());
    }
}
