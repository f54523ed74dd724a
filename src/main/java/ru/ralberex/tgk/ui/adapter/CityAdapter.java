/*
 * Shows an array of city names as a RecyclerView list, one item_city row per entry, and passes the
 * tapped city's name to an optional listener. onCreateViewHolder inflates a row and ButterKnife
 * binds its views. onBindViewHolder writes the name and attaches a click handler. getItemCount
 * takes the list size from the array. Each tap reads the listener field when it happens, so the
 * listener can be set after rows are bound.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    /**
     * Kept as passed in; the row count and texts follow this array's length and entries.
     */
    private String[] cities;

    private OnItemClickListener listener;

    public CityAdapter(String[] cities) {
        this.cities = cities;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_city, viewGroup, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.onBind(cities[position]);

        // The handler keeps this bind's position and looks the city up again on tap. With no
        // listener set, the tap is ignored.
        holder.layout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(cities[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.length;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_city_name)
        TextView tvName;

        @BindView(R.id.item_city_layout)
        LinearLayout layout;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvName and layout through the generated binding, which must happen before
            // onBind touches them.
            ButterKnife.bind(this, itemView);
        }

        public void onBind(String city) {
            tvName.setText(city);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String city);
    }
}
