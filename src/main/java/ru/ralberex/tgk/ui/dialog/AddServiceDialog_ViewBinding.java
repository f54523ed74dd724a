/*
 * Ties an AddServiceDialog to its layout. The constructor fills the recyclerView field and sends
 * close-view clicks to onCloseClicked; unbind clears the field and detaches the listener, so it
 * keeps both the target and the close view.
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

public class AddServiceDialog_ViewBinding implements Unbinder {
  private AddServiceDialog target;

  private View closeView;

  @UiThread
  public AddServiceDialog_ViewBinding(final AddServiceDialog target, View source) {
    this.target = target;

    View view;
    // The description string identifies the field in the error raised if the layout has no view
    // with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.service_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.service_close, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing wrapper swallows rapid repeat taps, so a fast double tap dismisses only once.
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
    AddServiceDialog target = this.target;
    // Guards against a second unbind; after the first, target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listener releases the captured dialog reference held by the anonymous class.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
