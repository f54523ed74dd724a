/*
 * Binds the twelve ProfileInfoFragment view fields to views found by id under a given root view,
 * and clears them again on unbind. The constructor is the bind step, so the fields are valid only
 * between construction and unbind, and a second unbind is rejected.
 */
package ru.ralberex.tgk.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ProfileInfoFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; it is set to null by unbind, which is how a repeated unbind is detected.
     */
    private ProfileInfoFragment target;

    public ProfileInfoFragment_ViewBinding(ProfileInfoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted field name goes into that error message.
        target.mAccountTextView = Utils.findRequiredViewAsType(source, R.id.info_account, "field 'mAccountTextView'", TextView.class);
        target.mSumTextView = Utils.findRequiredViewAsType(source, R.id.info_sum, "field 'mSumTextView'", TextView.class);
        target.mSumIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.info_sum_indicator, "field 'mSumIndicatorTextView'", TextView.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.info_send, "field 'mSendButton'", ImageButton.class);
        target.mChartButton = Utils.findRequiredViewAsType(source, R.id.info_chart, "field 'mChartButton'", ImageButton.class);
        target.mNotificationButton = Utils.findRequiredViewAsType(source, R.id.info_notification, "field 'mNotificationButton'", ImageButton.class);
        target.mTicketButton = Utils.findRequiredViewAsType(source, R.id.info_ticket, "field 'mTicketButton'", ImageButton.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
        target.mInfoSendLayout = Utils.findRequiredViewAsType(source, R.id.info_send_layout, "field 'mInfoSendLayout'", LinearLayout.class);
        target.mInfoNotificationLayout = Utils.findRequiredViewAsType(source, R.id.info_notification_layout, "field 'mInfoNotificationLayout'", LinearLayout.class);
        target.mInfoTicketLayout = Utils.findRequiredViewAsType(source, R.id.info_ticket_layout, "field 'mInfoTicketLayout'", LinearLayout.class);
        target.mInfoChartLayout = Utils.findRequiredViewAsType(source, R.id.info_chart_layout, "field 'mInfoChartLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so that this.target can be cleared before the fields are.
        ProfileInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping these references stops the fragment from holding views of a layout that is no
        // longer shown, while the fragment object itself can live on.
        target.mAccountTextView = null;
        target.mSumTextView = null;
        target.mSumIndicatorTextView = null;
        target.mSendButton = null;
        target.mChartButton = null;
        target.mNotificationButton = null;
        target.mTicketButton = null;
        target.mInfoLayout = null;
        target.mInfoSendLayout = null;
        target.mInfoNotificationLayout = null;
        target.mInfoTicketLayout = null;
        target.mInfoChartLayout = null;
    }
}
