/*
 * Attaches a CityPickerDialog to its layout. The constructor fills recyclerView and routes
 * close-view taps to onCloseClicked. unbind undoes both, so the binding retains the target and the
 * close view until then.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class CityPickerDialog_ViewBinding implements Unbinder {
  private CityPickerDialog target;

  private View closeView;

  @UiThread
  public CityPickerDialog_ViewBinding(final CityPickerDialog target, View source) {
    this.target = target;

    View view;
    // Casts the found view to RecyclerView; the description string names the field if the id is
    // absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dcp_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dcp_close, "method 'onCloseClicked'");
    closeView = view;
    // Debouncing keeps a quick double tap from calling onCloseClicked twice.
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
    CityPickerDialog target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener releases the anonymous class's reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
