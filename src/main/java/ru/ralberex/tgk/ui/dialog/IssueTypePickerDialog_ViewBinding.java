/*
 * Connects an IssueTypePickerDialog to its inflated layout. The constructor stores the dialog,
 * assigns its recycler view and routes clicks on the close view to onCloseClicked. unbind reverses
 * both steps and may run only once per binding.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.widget.MaxHeightRecyclerView;

public class IssueTypePickerDialog_ViewBinding implements Unbinder
{
  private IssueTypePickerDialog target;

  private View closeView;

  public IssueTypePickerDialog_ViewBinding(final IssueTypePickerDialog target, View source)
  {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a MaxHeightRecyclerView; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ditp_recycler_view, "field 'recyclerView'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ditp_close, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    IssueTypePickerDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener lets go of the anonymous class that holds the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
