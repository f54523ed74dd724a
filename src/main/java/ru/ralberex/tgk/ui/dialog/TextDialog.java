/*
 * Shows a simple dialog with an optional title and message taken from its arguments. A close
 * button dismisses it and, if requested at creation, also finishes the host activity. newInstance
 * packs the three values into the argument bundle. onViewCreated strips the window title and binds
 * the views, then initViews shows or hides each text view.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralberex.tgk.R;

public class TextDialog extends DialogFragment {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_IS_NEED_CLOSE_SCREEN = "isNeedCloseScreen";

    TextView mTitle;
    TextView mText;

    public static TextDialog newInstance(String title, String text, Boolean isNeedCloseScreen) {

        TextDialog frag = new TextDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_TEXT, text);
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        args.putBoolean(EXTRA_IS_NEED_CLOSE_SCREEN, isNeedCloseScreen);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_view);

        // Binding must come before initViews, which reads the mTitle and mText fields that
        // ButterKnife fills here.
        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        if (getActivity() != null) {

            String title = getArguments().getString(EXTRA_TITLE);
            // A null or empty title hides the view with GONE so it takes no space in the layout.
            // The message below follows the same rule.
            if (title != null && !title.isEmpty()) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
            } else {
                mTitle.setVisibility(View.GONE);
            }

            String text = getArguments().getString(EXTRA_TEXT);
            if (text != null && !text.isEmpty()) {
                mText.setVisibility(View.VISIBLE);
                mText.setText(text);
            } else {
                mText.setVisibility(View.GONE);
            }

        }
    }

    public void onCloseClicked() {
        dismiss();

        // Bundle.getBoolean falls back to false if the key is absent. The dialog is dismissed
        // first, and the activity is finished only while one is still attached.
        if (getArguments().getBoolean(EXTRA_IS_NEED_CLOSE_SCREEN)) {
            if (getActivity() != null) getActivity().finish();
        }
    }
}
