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
 * Fills urlTextView and closeImageView from the item view. A missing id or a wrong view type fails
 * while the holder is being built.
 */
public class FilesAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private FilesAdapter.FileViewHolder target;

  @UiThread
  public FilesAdapter$FileViewHolder_ViewBinding(FilesAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.item_file_url, "field 'urlTextView'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.item_file_close, "field 'closeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesAdapter.FileViewHolder target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlTextView = null;
    target.closeImageView = null;
  }
}
