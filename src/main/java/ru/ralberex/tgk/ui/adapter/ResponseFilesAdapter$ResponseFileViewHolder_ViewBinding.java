/*
 * Connects a response file row's single text view to its holder field, so the holder can fill it
 * without its own lookup. The binding keeps a reference to the holder until unbind, and a second
 * unbind fails with IllegalStateException because that reference is already null.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

/**
 * Binds the URL text view of ResponseFilesAdapter.ResponseFileViewHolder by id and releases it in unbind.
 */
public class ResponseFilesAdapter$ResponseFileViewHolder_ViewBinding implements Unbinder {
  private ResponseFilesAdapter.ResponseFileViewHolder target;

  @UiThread
  public ResponseFilesAdapter$ResponseFileViewHolder_ViewBinding(ResponseFilesAdapter.ResponseFileViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the row or is not a TextView.
    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.item_response_file_url, "field 'urlTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseFilesAdapter.ResponseFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlTextView = null;
  }
}
