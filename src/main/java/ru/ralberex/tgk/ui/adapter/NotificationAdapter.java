/*
 * Shows notifications in a RecyclerView, one item_notifications row each, with no click handling.
 * onBindViewHolder passes the notification at a position to the holder. The holder writes the
 * notification's title and message, and its creation date turned into text by DateUtils. The list
 * is held by reference, so the count and the rows follow the caller's list.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Notification;
import ru.ralberex.tgk.utils.DateUtils;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The caller's list, not a copy. After changing it, the caller must notify the adapter before
     * the rows show the change.
     */
    private List<Notification> notificationList;

    public NotificationAdapter(List<Notification> notificationList) {
        this.notificationList = notificationList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false. RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_notifications, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.onBind(notificationList.get(position));
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_notifications_title)
        TextView tvTitle;
        @BindView(R.id.item_notifications_date)
        TextView tvDate;
        @BindView(R.id.item_notifications_text)
        TextView tvText;

        public NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBind(Notification notification) {
            tvTitle.setText(notification.getTitle());
            // The raw creation date is converted to text here, rather than taken already formatted
            // from the model.
            tvDate.setText(DateUtils.convertDateToString(notification.getCreatedAt()));
            tvText.setText(notification.getMessage());
        }
    }
}
