/*
 * Asks whether to retry after a failed payment and reports the choice to the hosting
 * PaymentWebViewActivity. The payment URL travels through the arguments under a key equal to the
 * class name. initViews reads it once and returns it unchanged with the answer, true for retry and
 * false for cancel. Either button closes the dialog.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity;

public class PaymentErrorDialog extends DialogFragment
{
  TextView mCancelTextView, mRetryTextView;

  private static final String TAG = PaymentErrorDialog.class.getName();
  private static final String EXTRA_PAYMENT_URL = PaymentErrorDialog.class.getName();

  public interface PaymentErrorDialogListener
  {
    void onPaymentErrorDialogFinish(boolean isOk, String paymentUrl);
  }

  public static PaymentErrorDialog newInstance(String paymentUrl)
  {
    PaymentErrorDialog fragment = new PaymentErrorDialog();

    Bundle args = new Bundle();
    args.putString(EXTRA_PAYMENT_URL, paymentUrl);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.dialog_payment_error, container, false);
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
    // Read before the listeners are set, so both lambdas capture the same URL.
    String paymentUrl = getArguments().getString(EXTRA_PAYMENT_URL);

    mCancelTextView.setOnClickListener(view -> {
      sendBackResult(false, paymentUrl);
    });

    mRetryTextView.setOnClickListener(view -> {
      sendBackResult(true, paymentUrl);
    });
  }

  /**
   * Without an attached activity the answer is only logged and lost, yet the dialog is still
   * dismissed in both cases.
   */
  private void sendBackResult(boolean answer, String paymentUrl)
  {
    if (getActivity() != null)
    {
      ((PaymentWebViewActivity) getActivity()).onPaymentErrorDialogFinish(answer, paymentUrl);
    } else
    {
      Log.e(TAG, "sendBackResult: getActivity = null");
    }
    dismiss();
  }
}
