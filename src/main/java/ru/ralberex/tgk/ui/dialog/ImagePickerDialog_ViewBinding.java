/*
 * Wires the three option views of an ImagePickerDialog to its click methods. Each view is found by
 * id, kept in its own field and given a debouncing listener. unbind later removes each listener
 * and drops each field. No view fields are written on the dialog itself.
 */
package ru.ralberex.tgk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ImagePickerDialog_ViewBinding implements Unbinder {
  private ImagePickerDialog target;

  private View photoView;

  private View galleryView;

  private View cancelView;

  @UiThread
  public ImagePickerDialog_ViewBinding(final ImagePickerDialog target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each id in turn; its value is also stored in a per-option field
    // so unbind can reach that view later.
    view = Utils.findRequiredView(source, R.id.photo_textview, "method 'onPhotoClicked'");
    photoView = view;
    // The debouncing listener ignores repeat taps until the current one has been handled, so a
    // double tap does not call getPhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_textview, "method 'onGalleryClicked'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_textview, "method 'onCloseClicked'");
    cancelView = view;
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
    // No local copy of target is needed, since there are no dialog fields to clear. The check
    // still makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each of the three listeners is removed so none of the anonymous classes keeps the dialog
    // reachable through its view.
    photoView.setOnClickListener(null);
    photoView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
