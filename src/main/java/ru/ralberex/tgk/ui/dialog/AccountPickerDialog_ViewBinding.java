/*
 * Connects an AccountPickerDialog to its inflated layout. The constructor looks up the list view
 * into the dialog's recyclerView field and routes clicks on the close view to onCloseClicked.
 * unbind reverses both, which is why the binding keeps the target and the close view.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.widget.MaxHeightRecyclerView;

public class AccountPickerDialog_ViewBinding implements Unbinder {
  private AccountPickerDialog target;

  private View closeView;

  @UiThread
  public AccountPickerDialog_ViewBinding(final AccountPickerDialog target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the field's type. The description string names the
    // field in the error raised when the layout lacks that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dap_recycler_view, "field 'recyclerView'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dap_close, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap runs onCloseClicked once.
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
    AccountPickerDialog target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the dialog, so the close view
    // no longer keeps it reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
