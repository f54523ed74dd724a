/*
 * Binds the recycler view and title of the shared picker layout into a NonExistPhoneDialog and
 * routes close clicks to its onCloseClicked. unbind nulls the fields, detaches the click listener
 * and throws on a second call.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class NonExistPhoneDialog_ViewBinding implements Unbinder
{
  private NonExistPhoneDialog target;

  private View closeView;

  public NonExistPhoneDialog_ViewBinding(final NonExistPhoneDialog target, View source)
  {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the quoted text names the field in the
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dcp_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dcp_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcp_close, "method 'onCloseClicked'");
    closeView = view;
    // Debounced, so a fast double tap reaches onCloseClicked once.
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
    // Reading and clearing target first makes a repeated unbind fail at once instead of touching
    // cleared fields.
    NonExistPhoneDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
