/*
 * Shows a fixed list of support contacts, each row joining a phone number with a city name from
 * two parallel arrays. A tap on a row hands its phone number to the listener. No data is passed
 * in, and the row count is the length of the phone array.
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

import ru.ralberex.tgk.R;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportViewHolder> {
    private String[] phones = {"+70000000001", "+70000000002"};
    /**
     * Parallel to phones by index. It must have at least as many entries as phones, since
     * getItemCount uses phones.length and binding reads cities at the same position.
     */
    private String[] cities = {"Чита", "Улан-Удэ"};
    private OnItemClickListener listener;

    @NonNull
    @Override
    public SupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new SupportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportViewHolder holder, int position) {
        holder.onBind(phones[position], cities[position]);

        // The tap reports the phone at the position captured when this row was bound; with no
        // listener set, the tap does nothing.
        holder.layout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(phones[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return phones.length;
    }

    public class SupportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_city_name)
        TextView tvName;
        @BindView(R.id.item_city_layout)
        LinearLayout layout;

        public SupportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(String phone, String city) {
            // The phone comes first, then the city, separated by one space.
            tvName.setText(String.format("%s %s", phone, city));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String phone);
    }
}
