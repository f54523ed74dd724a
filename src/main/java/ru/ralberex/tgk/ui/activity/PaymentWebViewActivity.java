/*
 * Shows a payment page in a WebView and reports the outcome to the caller. initViews uses the
 * scanned extra to pick one of two flows: one builds a gateway URL from the account, payment id
 * and sum extras, the other loads a URL passed in directly. Each flow installs a WebViewClient
 * that watches navigations. A success address finishes with RESULT_OK and the sum; a failure
 * address hides the page and opens PaymentErrorDialog, whose callback either restarts the same
 * flow or finishes. On gateway pages, a saved card's number and expiry are filled into the form by
 * script.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.dialog.PaymentErrorDialog;

public class PaymentWebViewActivity extends BaseActivity implements PaymentErrorDialog.PaymentErrorDialogListener {

    /**
     * Keys of the intent extras read by initViews and onPaymentErrorDialogFinish. EXTRA_SUM is
     * also the key under which the sum goes back in the result intent.
     */
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_SCANNED = "scanned";
    public static final String EXTRA_PAYMENT_ID = "payment_id";
    public static final String EXTRA_SUM = "sum";
    public static final String EXTRA_URL = "url";
    private static final String TAG = PaymentWebViewActivity.class.getName();

    @Inject
    PreferenceManager mPreferenceManager;

    @BindView(R.id.payment_webview_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.payment_webview_toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.payment_webview)
    WebView mWebView;

    @BindView(R.id.payment_webview_progress)
    FrameLayout mProgressBar;

    /**
     * Last error dialog shown. errorDialogIsActive is true from its show until
     * onPaymentErrorDialogFinish, so repeated failure navigations open only one dialog.
     */
    private PaymentErrorDialog dialog;

    private String mAccountId;
    private String mObjectId;
    private long mSum;
    /**
     * Chooses the flow: false builds the gateway URL from mAccountId, mObjectId and mSum, and true
     * loads mUrl as given.
     */
    private boolean mScanned;
    private boolean errorDialogIsActive;

    private String mUrl;
    private String mGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        Application.getComponent(this).inject(this);
        setUpToolbarWithoutFragments(mToolbar);
        // Must be set before initViews, because both web clients call isPaymentGatewayPage, which
        // parses this value.
        mGatewayUrl = getString(R.string.payment_gateway_url);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns when offline; the page load already started in onCreate is neither stopped
        // nor repeated.
        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void initWebView() {
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on, or the javascript: URLs that onPageFinished loads would not run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // The gateway's own URL carries the success and failure addresses in its query, so
                // a plain contains check would match it too. The host test keeps gateway pages
                // from counting as a result.
                if (url.contains("/payments/success") && !isPaymentGatewayPage(url)) {
                    view.setVisibility(View.GONE);
                    // The caller receives RESULT_OK and the sum under EXTRA_SUM. In this flow the
                    // sum is the long read from the intent.
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_SUM, mSum);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (url.contains("/payments/failure") && !isPaymentGatewayPage(url)) {
                    Log.i(TAG, "calling payment dialog: ");
                    view.setVisibility(View.GONE);
                    if (!errorDialogIsActive) {
                        dialog = PaymentErrorDialog.newInstance(url);
                        dialog.show(getSupportFragmentManager(), PaymentErrorDialog.class.getName());
                        errorDialogIsActive = true;
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e(TAG, "onPageFinished: " + url);
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                view.scrollTo(0,1);
                // Autofill runs only when a card is saved and the finished page is on the gateway
                // host. It sets the pan field through the page's $ function and fires keypress and
                // input, so the page's handlers see the new value.
                if (mPreferenceManager.getCard() != null && isPaymentGatewayPage(url)) {
                    view.loadUrl("javascript:(function() {"
                            + "$('#pan').val('" + mPreferenceManager.getCard().getCardNumber() + "');"
                            + "$('#pan').trigger('keypress');"
                            + "$('#pan').trigger('input');"
                            + "})()");

                    // The expiry is split on "/": the left part fills month and the right part
                    // fills year. A value with no slash has one part and fills neither field;
                    // parts after a second slash are ignored.
                    if (mPreferenceManager.getCard().getCardDate() != null
                            && mPreferenceManager.getCard().getCardDate().split("/").length > 1) {
                        view.loadUrl("javascript:(function() {"
                                + "$('#month').val('" + mPreferenceManager.getCard().getCardDate().split("/")[0] + "');"
                                + "$('#month').trigger('keypress');"
                                + "$('#month').trigger('input');"
                                + "})()");

                        view.loadUrl("javascript:(function() {"
                                + "$('#year').val('" + mPreferenceManager.getCard().getCardDate().split("/")[1] + "');"
                                + "$('#year').trigger('keypress');"
                                + "$('#year').trigger('input');"
                                + "})()");
                    }
                }
            }
        });

        // Base gateway form URL. Its back_url_s and back_url_f parameters are the success and
        // failure addresses that shouldOverrideUrlLoading watches for.
        String webUrl = mGatewayUrl + "/pages/?lang=RU&merch_id=YOUR_MERCHANT_ID&&back_url_s=https://api.payments.example/payments/success.html&back_url_f=https://api.payments.example/payments/failure.html";
        // Order values are appended by plain concatenation with no encoding. A missing string
        // extra becomes the text "null", and the sum appears as its long value, so 1500 gives
        // o.amount=1500.
        String url = webUrl + "&o.paymentId=" + mObjectId + "&o.account=" + mAccountId + "&o.amount=" + mSum;

        Log.e("PAYMENT", "url " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Scanned flow. The client logic matches initWebView, but the outcome comes from
     * payment-succeeded or payment-failed in the address, and the page scrolls to the top rather
     * than one pixel down.
     */
    private void initWebViewByUrl(String url) {
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (url.contains("payment-succeeded") && !isPaymentGatewayPage(url)) {
                    view.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    // mSum is read from the intent only in the non-scanned flow, so here it holds
                    // its default of 0.
                    intent.putExtra(EXTRA_SUM, mSum);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (url.contains("payment-failed") && !isPaymentGatewayPage(url)) {
                    view.setVisibility(View.GONE);
                    if (!errorDialogIsActive) {
                        dialog = PaymentErrorDialog.newInstance(url);
                        dialog.show(getSupportFragmentManager(), PaymentErrorDialog.class.getName());
                        errorDialogIsActive = true;
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.scrollTo(0,0);
                mProgressBar.setVisibility(View.GONE);
                if (mPreferenceManager.getCard() != null && isPaymentGatewayPage(url)) {
                    view.loadUrl("javascript:(function() {"
                            + "$('#pan').val('" + mPreferenceManager.getCard().getCardNumber() + "');"
                            + "$('#pan').trigger('keypress');"
                            + "$('#pan').trigger('input');"
                            + "})()");

                    if (mPreferenceManager.getCard().getCardDate() != null
                            && mPreferenceManager.getCard().getCardDate().split("/").length > 1) {
                        view.loadUrl("javascript:(function() {"
                                + "$('#month').val('" + mPreferenceManager.getCard().getCardDate().split("/")[0] + "');"
                                + "$('#month').trigger('keypress');"
                                + "$('#month').trigger('input');"
                                + "})()");

                        view.loadUrl("javascript:(function() {"
                                + "$('#year').val('" + mPreferenceManager.getCard().getCardDate().split("/")[1] + "');"
                                + "$('#year').trigger('keypress');"
                                + "$('#year').trigger('input');"
                                + "})()");
                    }
                }
            }
        });

        mWebView.loadUrl(url);
    }

    /**
     * True only when the address has the gateway's scheme and host, compared ignoring case. Path,
     * port and query play no part, and a null address gives false.
     */
    private boolean isPaymentGatewayPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri gateway = Uri.parse(mGatewayUrl);
        return gateway.getScheme().equalsIgnoreCase(uri.getScheme())
                && gateway.getHost().equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onPaymentErrorDialogFinish(boolean tryAgain, String url) {
        // Cleared first so that a later failure can show the dialog again.
        errorDialogIsActive = false;
        if (tryAgain) {
            // The failure hid the page; the retried one shows again.
            mWebView.setVisibility(View.VISIBLE);
            if (mScanned) {
                initWebViewByUrl(mUrl);
            } else {
                // Extras are read again from the launching intent, which gives the same values
                // initViews used.
                mAccountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
                mObjectId = getIntent().getStringExtra(EXTRA_PAYMENT_ID);
                mSum = getIntent().getLongExtra(EXTRA_SUM, 0);
                initWebView();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        // A missing scanned extra defaults to false, which selects the flow that builds the
        // gateway URL.
        mScanned = getIntent().getBooleanExtra(EXTRA_SCANNED, false);
        if (!mScanned) {
            mAccountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
            mObjectId = getIntent().getStringExtra(EXTRA_PAYMENT_ID);
            mSum = getIntent().getLongExtra(EXTRA_SUM, 0);
            initWebView();
        } else {
            mUrl = getIntent().getStringExtra(EXTRA_URL);
            initWebViewByUrl(mUrl);
        }
    }


}
