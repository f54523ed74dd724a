/*
 * Asks the user to confirm or cancel unlinking the account at a given list position. The choice
 * and that position are then reported to the target fragment before the dialog closes. The
 * position travels through the argument bundle and is read once the view exists. Button taps
 * arrive through the view binding.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;

public class UnlinkAccountDialog extends DialogFragment {
    private static final String EXTRA_POSITION = "extra_position";

    private boolean result;
    private int position;

    public static UnlinkAccountDialog newInstance(int position) {

        UnlinkAccountDialog frag = new UnlinkAccountDialog();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_unlink_account, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_view);
        // Back presses and outside taps are ignored, so the user can close the dialog only with
        // cancel or confirm, each of which sends a result.
        setCancelable(false);

        position = getArguments().getInt(EXTRA_POSITION);
    }

    public void onCancelClicked() {
        sendResult(false, position);
        dismiss();
    }

    public void onConfirmClicked() {
        sendResult(true, position);
        dismiss();
    }

    private void sendResult(boolean isConfirmed, int position) {
        // The target fragment must have been set to a ProfileFragment before the dialog is shown.
        // Any other target fails this cast and no result is delivered.
        ProfileFragment listener = (ProfileFragment) getTargetFragment();
        listener.onGetUnlinkResult(isConfirmed, position);
    }

    public interface UnlinkAccountListener {

        void onGetUnlinkResult(boolean isConfirmed, int position);
    }
}
