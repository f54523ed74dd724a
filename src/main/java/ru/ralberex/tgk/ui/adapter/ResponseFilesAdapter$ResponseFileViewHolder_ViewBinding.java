package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

/**
 * Binds the URL text view of ResponseFilesAdapter.NewsViewHolder by id and releases it in unbind.
 */
public class ResponseFilesAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private ResponseFilesAdapter.NewsViewHolder target;

  @UiThread
  public ResponseFilesAdapter$NewsViewHolder_ViewBinding(ResponseFilesAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the row layout lacks this id or the view is not a TextView.
    target.urlTexview = Utils.findRequiredViewAsType(source, R.id.item_response_file_url, "field 'urlTexview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseFilesAdapter.NewsViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlTexview = null;
  }
}
