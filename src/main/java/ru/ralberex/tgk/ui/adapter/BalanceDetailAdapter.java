/*
 * Shows a mixed list of balance rows. Each HeterogeneousListMember reports a layout resource, and
 * that resource also serves as the RecyclerView view type. Items with the parent layout are cast
 * to BalanceRow and show a month and an end amount. Items with the child layout are cast to
 * ChargeRow and show one service's charges, recharges, refunds and payments. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on this mapping, so an item whose layout and
 * class disagree fails with a ClassCastException on bind.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.BalanceRow;
import ru.ralberex.tgk.model.ChargeRow;
import ru.ralberex.tgk.model.HeterogeneousListMember;
import ru.ralberex.tgk.utils.DateUtils;

public class BalanceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; counts, types and binds all read it at call time.
     */
    private List<HeterogeneousListMember> heterogeneousList;

    /**
     * Layout ids double as view types, so the type itself tells onCreateViewHolder which layout to
     * inflate. Distinct resources keep the two types from colliding.
     */
    private static final int PARENT = R.layout.item_balance_detail_parent;
    private static final int CHILD = R.layout.item_balance_detail_child;

    private static final String TAG = BalanceDetailAdapter.class.getName();

    public BalanceDetailAdapter(List<HeterogeneousListMember> heterogeneousList) {
        this.heterogeneousList = heterogeneousList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so only PARENT and CHILD lead to a holder here.
        if(viewType == PARENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(PARENT, parent, false);
            return new ParentViewHolder(view);

        }else if(viewType == CHILD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(CHILD, parent, false);
            return new ChildViewHolder(view);
        }

       return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type the holder was created for, so each holder cast matches what
        // onCreateViewHolder built; the item cast depends on the list item being of the matching
        // class.
        switch (getItemViewType(position)) {

            case PARENT: {
                ParentViewHolder viewHolder = (ParentViewHolder) holder;
                viewHolder.onBind((BalanceRow) heterogeneousList.get(position));
                break;
            }

            case CHILD: {
                ChildViewHolder viewHolder = (ChildViewHolder) holder;
                viewHolder.onBind((ChargeRow) heterogeneousList.get(position));
                break;
            }

            default: {
                // Reached only for items whose layout is neither of the two, which getItemViewType
                // reports as -1.
                Log.i(TAG, "onBindViewHolder: default case!");
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Compares the item's layout with the two known layouts. For example, an item whose
        // getLayout() returns item_balance_detail_child yields CHILD.
        if(heterogeneousList.get(position).getLayout() == PARENT) {
            return PARENT;

        }else if(heterogeneousList.get(position).getLayout() == CHILD) {
            return CHILD;
        }

        // -1 marks any other layout.
        return -1;
    }

    @Override
    public int getItemCount() {
        return heterogeneousList.size();
    }


    public class ParentViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvAmount;

        public ParentViewHolder(View itemView) {
            super(itemView);
            // Binding through ButterKnife fills tvDate and tvAmount before onBind reads them.
            ButterKnife.bind(this, itemView);
        }

        private void onBind(BalanceRow balanceRow) {
            // The period is turned into a month label by DateUtils. The amount is the total's end
            // amount, printed with String.valueOf, with no rounding or currency formatting.
            tvDate.setText(DateUtils.convertDateToMonth(balanceRow.getPeriod()));
            tvAmount.setText(String.valueOf(balanceRow.getTotal().getEndAmount()));
        }
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView tvService;
        TextView tvCharges;
        TextView tvRecharges;
        TextView tvRefunds;
        TextView tvPayments;


        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onBind(ChargeRow chargeRow) {
            // Requires the row's service to be non-null, because its name is read directly.
            tvService.setText(chargeRow.getService().getName());
            // Each figure is printed with String.valueOf, with no rounding or grouping.
            tvCharges.setText(String.valueOf(chargeRow.getCharges()));
            tvRecharges.setText(String.valueOf(chargeRow.getRecharges()));
            tvRefunds.setText(String.valueOf(chargeRow.getRefunds()));
            tvPayments.setText(String.valueOf(chargeRow.getPayments()));
        }
    }
}
