package ru.ralberex.tgk.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

/**
 * Wires the cancel and confirm buttons. This dialog binds no fields, only click handlers.
 */
public class UnlinkAccountDialog_ViewBinding implements Unbinder {
  private UnlinkAccountDialog target;

  private View view2131296437;

  private View view2131296438;

  public UnlinkAccountDialog_ViewBinding(final UnlinkAccountDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_ua_tv_cancel, "method 'onCancelClicked'");
    view2131296437 = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a double tap sends one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ua_tv_confirm, "method 'onConfirmClicked'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Both listeners are detached so the buttons no longer reference
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
