/*
 * Lists accounts. Each row shows link id, address and full name, and the balance total with a
 * currency sign when one exists, colored green or red by its sign. Rows bind straight from the
 * shared list by position. changeItem swaps in an account matched by object id, and removeItem
 * drops one; each sends the narrow notify that keeps rows in step. A tap passes the account at the
 * row's position to an optional listener.
 */
package ru.ralberex.tgk.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Account;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    /**
     * Supplies the currency strings and the green and red colors read at bind.
     */
    private Context mContext;
    /**
     * The caller's list, held by reference. changeItem and removeItem edit it in place.
     */
    private List<Account> mAccounts;
    private OnItemClickListener mOnItemClickListener;

    public ProfileAdapter(Context context, List<Account> accounts) {
        mAccounts = accounts;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mAccountTextView.setText(mAccounts.get(position).getLinkId());
        holder.mAddressTextView.setText(mAccounts.get(position).getAdress());
        holder.mNameTextView.setText(mAccounts.get(position).getFio());

     // The sum is set only when both the balance and its total exist. Without them the sum view
     // stays empty, at the layout's size: a recycled row shows nothing of its previous account.
     holder.mSumTextView.setText(null);
     holder.mSumTextView.setTextSize(18.0F);
     if (mAccounts.get(position).getBalance()!=null) {
         if (mAccounts.get(position).getBalance().getTotal()!=null) {
                     // String.valueOf on a double, e.g. 1234567.25, gives "1234567.25". That is 10
                     // characters, which triggers the smaller text size below.
                     String sum = String.valueOf(mAccounts.get(position).getBalance().getTotal().getEndAmount());
                     // From Lollipop up, the ruble_java string is used, and below it
                     // pre_lollipop_ruble. Long sums shrink to 16 in the first branch and to 14 in
                     // the second.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                         holder.mSumTextView.setText(String.format("%s %s", sum,
                                 mContext.getResources().getString(R.string.ruble_java)));
                         // Sums of 10 characters or more are shrunk. Shorter ones keep the size of
                         // 18 set above.
                         if (sum.length() >= 10) {
                             holder.mSumTextView.setTextSize(16.0F);
                         }
                     } else {
                         holder.mSumTextView.setText(String.format("%s %s", sum,
                                 mContext.getResources().getString(R.string.pre_lollipop_ruble)));
                         if (sum.length() >= 10) {
                             holder.mSumTextView.setTextSize(14.0F);
                         }
                     }

                     // Zero and above show green, and any negative total shows red.
                     if (mAccounts.get(position).getBalance().getTotal().getEndAmount() >= 0) {
                         holder.mSumTextView.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                     } else {
                         holder.mSumTextView.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                     }
         }
     }

        // A new handler is set on every bind. At tap time, it looks up the account at the
        // bind-time position.
        holder.mProfileLayout.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAccounts.get(position));
            }
        });
    }

    /**
     * Replaces the first account whose object id equals the given one and refreshes only that row.
     * If no account matches, nothing happens. equals is called on each stored account's id, so
     * those ids must be non-null.
     */
    public void changeItem(Account account) {
        for (int i = 0; i < mAccounts.size(); i++) {
            if (mAccounts.get(i).getObjectId().equals(account.getObjectId())) {
                mAccounts.set(i, account);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Position must be in range. The range notify refreshes the rows that move up, so their
     * clicks open their own accounts.
     */
    public void removeItem(int position) {
        mAccounts.remove(position);
        notifyItemRemoved(position);
        // Example: with 5 accounts and position 1, the list drops to 4 and the range covers
        // positions 1 to 3, the three rows that moved up.
        notifyItemRangeChanged(position, mAccounts.size() - position);
    }

    /**
     * Link id of the account at this position, which must be in range.
     */
    public String getLinkId(int position){
        return mAccounts.get(position).getLinkId();
    }

    /**
     * Returns the object id of the account at this position, which names its push channel.
     */
    public String getChannel(int position) {
        return mAccounts.get(position).getObjectId();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mAccounts.size();
    }

    /**
     * Receives the account at the tapped row's position. When none is set, a tap does nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(Account account);
    }

    /**
     * Holds only view references. The adapter writes into them directly in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_profile_layout) LinearLayout mProfileLayout;
        @BindView(R.id.item_profile_account) TextView mAccountTextView;
        @BindView(R.id.item_profile_name) TextView mNameTextView;
        @BindView(R.id.item_profile_address) TextView mAddressTextView;
        @BindView(R.id.item_profile_sum) TextView mSumTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
