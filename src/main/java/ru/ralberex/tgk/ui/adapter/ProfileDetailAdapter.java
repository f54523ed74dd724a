/*
 * Shows balance periods as an expandable two-level list: each BalanceRow is a parent row labelled
 * with its month, and its ChargeRow children show per-service charges and end amounts. The library
 * base class receives the row list in the constructor and decides when to ask for parent or child
 * holders. The bind methods cast items back to BalanceRow and ChargeRow, so the list must hold
 * only those types. Expansion is toggled by a tap on the parent layout, and a tap on a child
 * reports its period to the listener.
 */
package ru.ralberex.tgk.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.BalanceRow;
import ru.ralberex.tgk.model.ChargeRow;
import ru.ralberex.tgk.utils.DateUtils;

/**
 * Адаптер для отображения {@link ExpandableRecyclerView}
 */
public class ProfileDetailAdapter extends ExpandableRecyclerAdapter<ProfileDetailAdapter.ProfileDetailParentViewHolder, ProfileDetailAdapter.ProfileDetailChildViewHolder> {
    private static final String TAG = ProfileDetailAdapter.class.getName();
    private List<BalanceRow> mBalanceRows;
    /**
     * Used only to resolve colour resources in the bind methods, so it must be non-null before any
     * row is bound.
     */
    private Context mContext;
    /**
     * Optional; while it is null, taps on child rows do nothing.
     */
    private OnItemClickListener listener;

    public ProfileDetailAdapter(Context context, @NonNull List<BalanceRow> balanceRows) {
        super(balanceRows);
        this.mContext = context;
        this.mBalanceRows = balanceRows;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @UiThread
    @NonNull
    @Override
    public ProfileDetailAdapter.ProfileDetailParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_parent, viewGroup, false);
        return new ProfileDetailParentViewHolder(view);
    }

    @UiThread
    @NonNull
    @Override
    public ProfileDetailAdapter.ProfileDetailChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_child, viewGroup, false);
        return new ProfileDetailChildViewHolder(view);
    }

    @UiThread
    @Override
    public void onBindParentViewHolder(@NonNull ProfileDetailAdapter.ProfileDetailParentViewHolder parentViewHolder, int position, @NonNull ParentListItem parentListItem) {
        // Position is the row's place in the adapter, so only the very first row gets the accent
        // colour. Both branches set a colour because holders are recycled and would otherwise keep
        // an earlier row's background.
        if (position == 0) {
            parentViewHolder.mParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            parentViewHolder.mParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorProfileBackground));
        }

        parentViewHolder.mMonthTextView.setText(DateUtils.convertDateToMonth(((BalanceRow) parentListItem).getPeriod()));
        // isPred only switches between the two wordings of the credit label; the month text is set
        // the same way in both cases.
        if (((BalanceRow) parentListItem).isPred()) {
            parentViewHolder.mCreditTextView.setText("начислено (пред)");
        } else {
            parentViewHolder.mCreditTextView.setText("начислено");
        }
        // Visibility is restored from the expansion state so that a recycled holder matches its
        // row: the label and total show only while expanded. INVISIBLE, unlike GONE, leaves the
        // hidden views taking their space.
        if (parentViewHolder.isExpanded()) {
            parentViewHolder.mCreditTextView.setVisibility(View.VISIBLE);
            parentViewHolder.mTotalTextView.setVisibility(View.VISIBLE);
        } else {
            parentViewHolder.mCreditTextView.setVisibility(View.INVISIBLE);
            parentViewHolder.mTotalTextView.setVisibility(View.INVISIBLE);
        }
    }

    @UiThread
    @Override
    public void onBindChildViewHolder(@NonNull ProfileDetailAdapter.ProfileDetailChildViewHolder childViewHolder, int position, @NonNull Object childListItem) {
        // Each child is cast to ChargeRow, and charges and end amount are shown in the default
        // String.valueOf form of their numbers.
        childViewHolder.mServiceTextView.setText(((ChargeRow) childListItem).getService().getName());
        childViewHolder.mCreditTextView.setText(String.valueOf(((ChargeRow) childListItem).getCharges()));
        childViewHolder.mTotalTextView.setText(String.valueOf(((ChargeRow) childListItem).getEndAmount()));

        // Zero counts as non-negative: an end amount of 0 shows green, and -1 shows red.
        if (((ChargeRow) childListItem).getEndAmount() >= 0) {
            childViewHolder.mTotalTextView.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            childViewHolder.mTotalTextView.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        // A fresh listener replaces the old one on every bind, so a recycled row reports the
        // period of the item it now shows. The listener field is read at tap time, so setting it
        // after binding still takes effect.
        childViewHolder.linearLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(((ChargeRow) childListItem).getPeriod());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(String period);
    }

    /**
     * Класс родительского элемента дерева платежей
     */
    public static class ProfileDetailParentViewHolder extends ParentViewHolder {

        @BindView(R.id.item_parent_credit)
        TextView mCreditTextView;

        @BindView(R.id.item_parent_month)
        TextView mMonthTextView;

        @BindView(R.id.item_parent_total)
        TextView mTotalTextView;

        @BindView(R.id.item_parent_layout)
        LinearLayout mParentLayout;

        /**
         * ButterKnife.bind must come before the listener, which uses the bound views. The toggle
         * updates the two views itself before collapsing or expanding, matching what
         * onBindParentViewHolder does on a rebind.
         */
        public ProfileDetailParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mParentLayout.setOnClickListener(view -> {
                if (isExpanded()) {
                    mCreditTextView.setVisibility(View.INVISIBLE);
                    mTotalTextView.setVisibility(View.INVISIBLE);
                    collapseView();
                } else {
                    mCreditTextView.setVisibility(View.VISIBLE);
                    mTotalTextView.setVisibility(View.VISIBLE);
                    expandView();
                }
            });
        }

        /**
         * Returning false stops the base holder from toggling on a tap on the item view, which
         * leaves the parent layout's listener as the toggle.
         */
        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            return false;
        }

    }

    /**
     * Класс дочернего элемента дерева платежей
     */
    public static class ProfileDetailChildViewHolder extends ChildViewHolder {

        @BindView(R.id.item_child_credit)
        TextView mCreditTextView;

        @BindView(R.id.item_child_service)
        TextView mServiceTextView;

        @BindView(R.id.item_child_total)
        TextView mTotalTextView;

        @BindView(R.id.item_child_layout)
        LinearLayout linearLayout;

        /**
         * Only binds views; click handling is attached on each bind in onBindChildViewHolder.
         */
        public ProfileDetailChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
