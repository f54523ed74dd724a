/*
 * Lists tariffs in a plain RecyclerView, one row per Tariff, with its service as the title and its
 * amount followed by its unit. The list passed in is used directly, so the row count follows
 * whatever that list holds.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Tariff;

public class RateAdapter extends RecyclerView.Adapter<RateAdapter.ViewHolder> {

    /**
     * The constructor always replaces this initial empty list with its argument, so a null
     * argument makes getItemCount throw.
     */
    List<Tariff> mTariffs = new ArrayList<>();

    public RateAdapter(List<Tariff> tariffs) {
        mTariffs = tariffs;
    }

    @NonNull
    @Override
    public RateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate, parent, false);
        return new RateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RateAdapter.ViewHolder holder, int position) {
        // Amount and unit are joined with one space, e.g. amount 4.5 and unit "m3" give "4.5 m3".
        holder.mRateTextView.setText(mTariffs.get(position).getAmount() + " " + mTariffs.get(position).getUnit());
        holder.mRateTitleTextView.setText(mTariffs.get(position).getService());
    }

    @Override
    public int getItemCount() {
        return mTariffs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rate)
        TextView mRateTextView;

        @BindView(R.id.item_title)
        TextView mRateTitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
