/*
 * Binds AgreementActivity's toolbar, title and agreement text views into its fields, and nulls
 * them again on unbind. Each view is found by id and cast to the field's type, failing at once if
 * missing. Unbind may run only once.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Views are searched under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the id is missing or the view has
    // another type.
    target.mAgreementToolbar = Utils.findRequiredViewAsType(source, R.id.agreement_toolbar, "field 'mAgreementToolbar'", Toolbar.class);
    target.mAgreementToolbarTitle = Utils.findRequiredViewAsType(source, R.id.agreement_toolbar_title, "field 'mAgreementToolbarTitle'", TextView.class);
    target.mAgreementText = Utils.findRequiredViewAsType(source, R.id.agreement_text, "field 'mAgreementText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreementToolbar = null;
    target.mAgreementToolbarTitle = null;
    target.mAgreementText = null;
  }
}
