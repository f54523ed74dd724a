/*
 * Shows a titleless dialog with a title, a body text and a close button. The two strings passed to
 * newInstance travel in the fragment arguments and are set on the bound text views once the view
 * exists.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralberex.tgk.R;

public class BonusDialog extends DialogFragment {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TEXT = "text";

    @BindView(R.id.dt_title)
    TextView mTitle;
    @BindView(R.id.dt_text)
    TextView mText;

    /**
     * Keeping the strings in the arguments lets the framework restore them on recreation, so
     * initViews can read them again each time the view is built.
     */
    public static BonusDialog newInstance(String title, String text, double bonuses) {

        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_TEXT, text);

        BonusDialog fragment = new BonusDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_text, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Window features are accepted only before the window receives content, which is why the
        // title bar is removed at this point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawableResource(R.drawable.dialog_view);

        // Binding must come before initViews, which writes into mTitle and mText.
        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        // While detached, the text views keep the text that came from the layout.
        if (getActivity() != null) {

            mTitle.setText(getArguments().getString(EXTRA_TITLE));
            mText.setText(getArguments().getString(EXTRA_TEXT));
        }
    }

    @OnClick(R.id.dt_close)
    public void onCloseClicked() {
        dismiss();
    }
}
