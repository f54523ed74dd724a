/*
 * Presents an ArrayList of IssueType objects as a tappable list showing each type's name, and
 * passes the tapped IssueType to an optional listener. It reuses the city row layout and its ids,
 * so a change to item_city affects both lists. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder, and the count comes from the list's size.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.IssueType;

public class IssueTypeAdapter extends RecyclerView.Adapter<IssueTypeAdapter.IssueTypeViewHolder> {

    /**
     * Kept as passed in; nothing here changes it, and the row count follows its size.
     */
    private ArrayList<IssueType> issueTypes;

    private OnItemClickListener listener;

    public IssueTypeAdapter(ArrayList<IssueType> issueTypes) {
        this.issueTypes = issueTypes;
    }

    @NonNull
    @Override
    public IssueTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // item_city supplies the item_city_name and item_city_layout views that the holder's
        // fields require. A layout without them fails when the holder is built.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_city, viewGroup, false);
        return new IssueTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssueTypeViewHolder holder, int position) {
        holder.onBind(issueTypes.get(position));

        // On tap, reports the IssueType at the position kept from this bind. The listener is read
        // at tap time, and with none set the tap is ignored.
        holder.layout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(issueTypes.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return issueTypes.size();
    }

    public class IssueTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_city_name)
        TextView tvName;

        @BindView(R.id.item_city_layout)
        LinearLayout layout;

        public IssueTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(IssueType issueType) {
            // Only the name is shown. A null issueType would throw here.
            tvName.setText(issueType.getName());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(IssueType issueType);
    }
}
