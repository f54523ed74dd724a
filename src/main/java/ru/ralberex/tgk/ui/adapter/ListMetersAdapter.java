/*
 * Shows one row per Meter with its place and latest end amount, and reports the tapped row's
 * position to an optional listener. The backing list is the caller's ArrayList, exposed as the
 * public field mMeters. addMeters replaces its contents and refreshes all rows. Click handlers are
 * attached during binding, so the listener has to be set before rows are bound for them to
 * respond.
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
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Meter;

public class ListMetersAdapter extends RecyclerView.Adapter<ListMetersAdapter.ViewHolder> {

    /**
     * Public and changed in place by addMeters. Code that edits it directly must call a notify
     * method itself for the rows to update.
     */
    public ArrayList<Meter> mMeters;
    private OnItemClickListener mOnItemClickListener;

    public ListMetersAdapter(ArrayList<Meter> meters) {
        mMeters = meters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list_meter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mMeters.get(position));

        // A handler is attached only when a listener exists at bind time. Rows bound before
        // setOnItemClickListener get no handler until they are rebound.
        if (mOnItemClickListener != null) {
            holder.mItemMeterLayout.setOnClickListener(view -> {
                // Reports only the position kept from this bind, not the Meter itself.
                mOnItemClickListener.onItemClicked(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMeters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_meters_layout)
        LinearLayout mItemMeterLayout;

        @BindView(R.id.item_list_meters_name)
        TextView mItemMeterName;

        @BindView(R.id.item_list_meters_amount)
        TextView mItemMeterAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Meter meter) {
            // getChargeRows must be non-null, because the amount line below calls isEmpty on it.
            mItemMeterName.setText(meter.getPlace());
            // Shows the end amount of the last charge row, or nothing when there is no row.
            mItemMeterAmount.setText(meter.getChargeRows().isEmpty() ? "" : String.valueOf(meter.getChargeRows().get(meter.getChargeRows().size() - 1).getEndAmount()));
        }
    }

    public void addMeters(List<Meter> meters) {
        // Clears first, so the list ends up holding exactly the given meters. Passing mMeters
        // itself empties it, because the source is cleared before addAll reads it.
        mMeters.clear();
        mMeters.addAll(meters);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
