/*
 * Finds the title, date and text views of a notification row in a source view and stores them in
 * the holder, then clears them on unbind. unbind works once: it nulls the target before clearing
 * the fields, so a second call throws IllegalStateException.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. An absent id, or a view of another type, fails with a message that
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_notifications_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_notifications_date, "field 'tvDate'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.item_notifications_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvText = null;
  }
}
