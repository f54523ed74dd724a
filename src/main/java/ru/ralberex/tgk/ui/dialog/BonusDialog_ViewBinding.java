/*
 * Binds a BonusDialog to its layout. The constructor fills the two text-view fields and routes
 * taps on the close view to onCloseClicked. unbind nulls the fields and removes the listener,
 * which is why target and the close view are held.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class BonusDialog_ViewBinding implements Unbinder {
  private BonusDialog target;

  private View closeView;

  @UiThread
  public BonusDialog_ViewBinding(final BonusDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to TextView; the quoted description names the field in the error raised
    // when the id is missing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dt_title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.dt_text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dt_close, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing listener drops repeat taps until the current one has been handled, so
    // onCloseClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusDialog target = this.target;
    // Calling unbind twice throws here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mText = null;

    // Detaching the listener drops the anonymous class's hold on the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
