/*
 * RecyclerView adapter that lists Service objects by name in item_city rows and forwards the
 * Service of a tapped row to an optional OnItemClickListener. The list is kept by reference and
 * never copied, so changes made by the caller appear only after the adapter is notified.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Service;

public class AddServiceAdapter extends RecyclerView.Adapter<AddServiceAdapter.ServiceViewHolder> {

    private OnItemClickListener listener;
    /**
     * Read live by getItemCount and by every bind and click.
     */
    private List<Service> mServiceList;

    public AddServiceAdapter(List<Service> mServiceList) {
        this.mServiceList = mServiceList;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same item_city row layout as AccountAdapter, inflated without attaching so
        // RecyclerView can add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        holder.onBind(mServiceList.get(position));
        // Replaced on each bind, so a recycled holder reports its current service. Taps are
        // ignored while listener is null.
        holder.layout.setOnClickListener(view -> {
            if(listener != null) {
                listener.onItemClick(mServiceList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mServiceList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Service service);
    }


    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout layout;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // Fills tvName and layout through AddServiceAdapter$ServiceViewHolder_ViewBinding;
            // both must be set before onBind runs.
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Service service) {
            tvName.setText(service.getName());
        }

    }
}
