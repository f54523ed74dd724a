/*
 * RecyclerView adapter that lists Account objects, shows each one's link id in a row inflated from
 * item_city, and reports taps to an optional listener. The list is held by reference, so the
 * caller must notify the adapter after changing it.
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

import java.util.ArrayList;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Account;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * The caller's list, not a copy; item count and binding read it live.
     */
    private ArrayList<Account> accounts;
    private OnItemClickListener listener;


    public AccountAdapter(ArrayList<Account> accounts) {
        this.accounts = accounts;
    }


    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row the correct layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        holder.onBind(accounts.get(position));
        // A new click listener is set on each bind, replacing the one left from the holder's
        // previous item. A tap while no listener is registered does nothing.
        holder.layout.setOnClickListener(view -> {
            if(listener != null) {
                listener.onItemClick(accounts.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * May be called at any time, because each click reads the field at tap time; pass null to stop
     * reporting taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Account account);
    }


    public class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout layout;

        public AccountViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds AccountAdapter$AccountViewHolder_ViewBinding and fills tvName and
            // layout from itemView before onBind can use them.
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Account account) {
            tvName.setText(account.getLinkId());
        }

    }
}
