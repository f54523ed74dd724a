/*
 * Hooks the cancel and confirm views of the unlink dialog to onCancelClicked and onConfirmClicked.
 * Each view is kept so unbind can remove its listener; no fields of the dialog are filled.
 */
package ru.ralberex.tgk.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class UnlinkAccountDialog_ViewBinding implements Unbinder {
  private UnlinkAccountDialog target;

  private View cancelView;

  private View confirmView;

  public UnlinkAccountDialog_ViewBinding(final UnlinkAccountDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_ua_tv_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    // The same local variable is reused for the second view, while confirmView keeps its own
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_ua_tv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
