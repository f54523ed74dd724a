/*
 * Looks up the toolbar, its title, the WebView and the progress overlay of PaymentWebViewActivity
 * by id and assigns them to the activity's fields; unbind sets them back to null. Each lookup
 * throws on a missing id or a view of the wrong type.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {
  private PaymentWebViewActivity target;

  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
    // With no explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.payment_webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.payment_webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.payment_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_webview_progress, "field 'mProgressBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PaymentWebViewActivity target = this.target;
    // A binding can be cleared only once. The reference is dropped before the fields are nulled,
    // and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
