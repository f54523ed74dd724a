/*
 * Lists a meter's charge rows one per period, showing the month and the end amount, with the first
 * row styled apart from the rest. Position 0 gets its own view type, layout and accent background,
 * while every other row uses item_meters and the profile background colour. Each bind also starts
 * a fade-in whose length grows with position, so rows appear one after another. setChargeRowMeters
 * swaps in a whole new list and refreshes.
 */
package ru.ralberex.tgk.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.ChargeRowMeter;
import ru.ralberex.tgk.utils.DateUtils;

public class MetersAdapter extends RecyclerView.Adapter<MetersAdapter.ViewHolder> {

    /**
     * Used only to read colour resources in onBindViewHolder, and held for the adapter's lifetime.
     */
    private Context mContext;
    /**
     * Starts as the constructor's list and is replaced by setChargeRowMeters.
     */
    private List<ChargeRowMeter> mChargeRowMeters;
    private static final String TAG = MetersAdapter.class.getName();


    public MetersAdapter(Context context, ArrayList<ChargeRowMeter> chargeRowMeters) {
        mContext = context;
        mChargeRowMeters = chargeRowMeters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // View type 0 comes only from position 0 in getItemViewType, so only the first row uses
        // item_meters_first.
        if(viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_meters_first, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_meters, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The colour is chosen by position on every bind, so the first row is always
        // accent-coloured and all later rows use the profile colour.
        if(position == 0) {
            viewHolder.mMetersLayout
                    .setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            viewHolder.mMetersLayout
                    .setBackgroundColor(mContext.getResources().getColor(R.color.colorProfileBackground));
        }
        viewHolder.mMonthTextView.setText(DateUtils.convertDateToMonth(
                mChargeRowMeters.get(position).getPeriod()));
        viewHolder.mTotalTextView.setText(String.valueOf(
                mChargeRowMeters.get(position).getEndAmount()));
        // Runs on every bind, including rebinds while scrolling, so a row fades in again each time
        // it is bound.
        setFadeAnimation(viewHolder.getMetersLayout(), position);
    }

    private void setFadeAnimation(View view, int position)  {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        // The fade gets 100 ms longer per position: position 0 lasts 75 ms and position 3 lasts
        // 375 ms.
        anim.setDuration(75 + position * 100);
        // Accelerating easing keeps the row faint at first and brightens it toward the end.
        anim.setInterpolator(new AccelerateInterpolator());
        anim.start();
    }

    @Override
    public int getItemCount() {
        return mChargeRowMeters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only two view types exist: 0 for the first row and 1 for all others.
        if(position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_meters_layout)
        LinearLayout mMetersLayout;

        @BindView(R.id.item_meters_total)
        TextView mTotalTextView;

        @BindView(R.id.item_meters_month)
        TextView mMonthTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public LinearLayout getMetersLayout() {
            return mMetersLayout;
        }
    }

    public void setChargeRowMeters(List<ChargeRowMeter> chargeRowMeters) {
        // Takes the given list as is, with no copy. Later changes to it by the caller show only
        // after another notify.
        mChargeRowMeters = chargeRowMeters;
        notifyDataSetChanged();
    }
}
