/*
 * Lists charge rows as editable payment lines, each with a service name and a sum field. On bind,
 * the field is prefilled from the row's end amount. A fresh watcher is then attached that writes
 * each edit back into that row as a negated amount and forwards the change to an optional
 * listener. The rows list is shared with the caller through the constructor and getChargeRows.
 * addService appends a zero-amount row and redraws every row.
 */
package ru.ralberex.tgk.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.ChargeRow;
import ru.ralberex.tgk.model.Service;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    /**
     * The constructor replaces this initializer with the caller's list, so edits land in, and
     * getChargeRows returns, the caller's own list.
     */
    private ArrayList<ChargeRow> mChargeRows = new ArrayList<>();

    /**
     * Optional. Edits are written back to rows only while it is set.
     */
    private EditTextListener mEditTextListener;

    public PaymentAdapter(ArrayList<ChargeRow> items) {
        mChargeRows = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
        char separator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();

        // The watcher of the holder's earlier bind goes first, so that neither setText below nor
        // typing reaches the row it was bound to before.
        holder.mSumEditText.removeTextChangedListener(holder.mSumWatcher);
        holder.mNameTextView.setText(mChargeRows.get(position).getService().getName());
        // на задолженность устанавливаем сумму
        if (mChargeRows.get(position).getEndAmount() <= 0.0) {
            // String.valueOf on a double always uses a dot, e.g. -150.5 gives "150.5". This
            // matches the dot that the key listener accepts and that Double.parseDouble reads.
            holder.mSumEditText.setText(String.valueOf(Math.abs(mChargeRows.get(position).getEndAmount())));
        } else {
            // или 0 если переплата
            holder.mSumEditText.setText(String.valueOf(0));
        }

        // A watcher is created on each bind and captures this holder and position. It is stored on
        // the holder so the next bind can remove it.
        holder.mSumWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mEditTextListener != null) {
                    // Passes the text as it was before the change, with the row at this position.
                    mEditTextListener.onEditBeforeTextChange(position, mChargeRows.get(position), s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All write-back happens inside this check, so without an EditTextListener the
                // typed sums never reach the rows.
                if (mEditTextListener != null) {
                    // если в поле только разделитель то значение 0
                    if (!s.toString().isEmpty() && !(s.length() == 1 && (s.charAt(0) == '.' || s.charAt(0) == ','))) {
                        // Trace: empty text, or a lone '.' or ',', stores 0.0. ".5" is padded to
                        // "0.5" and stores -0.5. "120" stores -120.0. Negating keeps debts
                        // non-positive, the same way the prefill read them.
                        String currentText = s.toString();
                        if (currentText.length() > 1 && (s.charAt(0) == '.' || s.charAt(0) == ','))
                            currentText = "0" + s;
                        // Written straight into the shared row, so getChargeRows reflects the edit
                        // with no further call.
                        mChargeRows.get(position).setEndAmount(-Double.parseDouble(currentText));
                    } else {
                        mChargeRows.get(position).setEndAmount(0.0);
                    }
                    // Called after the row is updated, so the listener already sees the new end
                    // amount.
                    mEditTextListener.onEditTextChange(position, mChargeRows.get(position), s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // если уже есть разделяющая точка то запрещаем ввод точки
                if (s.toString().contains(".")) {
                    // Once the text holds a dot, only digits can be typed, so a second dot is
                    // blocked. Deleting the dot brings the dot key back on the next change.
                    // Neither key set allows a comma or a minus sign.
                    holder.mSumEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                } else {
                    holder.mSumEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                }
            }
        };
        // Added only after setText, so the prefill neither reaches the listener nor rewrites the
        // row's amount.
        holder.mSumEditText.addTextChangedListener(holder.mSumWatcher);
    }

    public void setEditTextListener(EditTextListener listener) {
        mEditTextListener = listener;
    }

    /**
     * Returns the live list, including every amount edited in the fields.
     */
    public ArrayList<ChargeRow> getChargeRows() {
        return mChargeRows;
    }

    /**
     * Appends a row at 0.0. On bind, 0.0 takes the non-positive branch and shows as Math.abs(0.0),
     * the text "0.0".
     */
    public void addService(Service service) {
        ChargeRow chargeRow = new ChargeRow();
        chargeRow.setService(service);
        chargeRow.setEndAmount(0.0);
        mChargeRows.add(chargeRow);
        // Rebinds every row, which prefills each field again from its stored amount.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mChargeRows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_payment) TextView mNameTextView;
        @BindView(R.id.sum_payment) EditText mSumEditText;
        /**
         * The watcher added by the latest bind, kept so the next bind can remove it before the
         * field is reused.
         */
        TextWatcher mSumWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onEditBeforeTextChange gets the text before a change. onEditTextChange gets the new text
     * after the row's amount has been updated.
     */
    public interface EditTextListener {
        void onEditTextChange(int position, ChargeRow chargeRow, String input);
        void onEditBeforeTextChange(int position, ChargeRow chargeRow, String input);
    }
}
