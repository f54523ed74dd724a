/*
 * Binds the recycler view and the two text views of ProfileRateFragment by id in the constructor
 * and clears them in unbind; calling unbind twice throws IllegalStateException.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ProfileRateFragment_ViewBinding implements Unbinder {
    private ProfileRateFragment target;

    public ProfileRateFragment_ViewBinding(ProfileRateFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent under source or the view has a different type.
        target.mRateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rate_recyclerview, "field 'mRateRecyclerView'", RecyclerView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.rate_name, "field 'mNameTextView'", TextView.class);
        target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.rate_address, "field 'mAddressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileRateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used up for the null check above.
        this.target = null;
        target.mRateRecyclerView = null;
        target.mNameTextView = null;
        target.mAddressTextView = null;
    }
}
