/*
 * Wires TextDialog's title and message fields and its close button to views in the layout, and
 * clears them again in unbind. A lookup that finds no view with the given id fails at once instead
 * of leaving a null field.
 */
package ru.ralberex.tgk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class TextDialog_ViewBinding implements Unbinder {
  private TextDialog target;

  private View closeView;

  public TextDialog_ViewBinding(final TextDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dt_title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.dt_text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dt_close, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap does
    // not run onCloseClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mText = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
