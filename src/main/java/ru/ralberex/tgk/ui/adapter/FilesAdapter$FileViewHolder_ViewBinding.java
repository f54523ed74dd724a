package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

/**
 * Fills urlTexview and closeImageView from the item view. A missing id or a wrong view type fails
 * while the holder is being built.
 */
public class FilesAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private FilesAdapter.NewsViewHolder target;

  @UiThread
  public FilesAdapter$NewsViewHolder_ViewBinding(FilesAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.urlTexview = Utils.findRequiredViewAsType(source, R.id.item_file_url, "field 'urlTexview'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.item_file_close, "field 'closeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesAdapter.NewsViewHolder target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlTexview = null;
    target.closeImageView = null;
  }
}
