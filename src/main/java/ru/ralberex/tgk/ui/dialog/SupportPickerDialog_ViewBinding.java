/*
 * Connects a SupportPickerDialog to its inflated layout. The constructor finds the list and title
 * views and stores them in the dialog's fields. It also routes taps on the close view to
 * onCloseClicked. Calling unbind once undoes all of this.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class SupportPickerDialog_ViewBinding implements Unbinder {
  private SupportPickerDialog target;

  private View closeView;

  public SupportPickerDialog_ViewBinding(final SupportPickerDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dcp_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dcp_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcp_close, "method 'onCloseClicked'");
    // The close view is kept because unbind must later remove the listener it sets here.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupportPickerDialog target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
