/*
 * Shows one page of the intro sequence: an image, a headline and a short description chosen by a
 * page index. newInstance stores the index in the arguments, and onCreateView reads it back and
 * inflates the layout. initViews then fills the three views for that index.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;

public class IntroFragment extends BaseFragment {
    private static final String EXTRA_ID = "intro_id";
    /**
     * Zero-based page index, set from the arguments in onCreateView and read by initViews.
     */
    private int mIntroId;

    /**
     * These three views are filled by the view binding from the fragment_intro layout.
     */
    ImageView mIntroImageView;
    TextView mIntroTitleTextView;
    TextView mIntroTextTextView;

    public static IntroFragment newInstance(int introId) {

        IntroFragment frag = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ID, introId);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments returns null when no arguments were supplied, so the fragment has to be
        // created through newInstance for this read to work.
        mIntroId = getArguments().getInt(EXTRA_ID);
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    protected void initViews() {
        // Indices 0 to 4 each get their own drawable, title and text. Any other value matches no
        // case, so the views keep whatever the layout gives them.
        switch (mIntroId) {
            case 0:
                mIntroImageView.setImageDrawable(getResources().getDrawable(R.drawable.page1));
                mIntroTitleTextView.setText("Никаких очередей!");
                // The embedded line breaks fix the wrapping of the description, giving three lines
                // in this case.
                mIntroTextTextView.setText("Управляйте услугами \n" +
                        "ООО «Пример» \n" +
                        "с любой точки земного шара");
                break;
            case 1:
                mIntroImageView.setImageDrawable(getResources().getDrawable(R.drawable.page2));
                mIntroTitleTextView.setText("Всё в одном");
                mIntroTextTextView.setText("Подключайте неограниченное\n" +
                        "количество лицевых счетов\n" +
                        "и договоров");
                break;
            case 2:
                mIntroImageView.setImageDrawable(getResources().getDrawable(R.drawable.page3));
                mIntroTitleTextView.setText("Полный контроль");
                mIntroTextTextView.setText("Следите за потреблением\n" +
                        "услуг\n" +
                        "Передавайте показания\n" +
                        "счетчиков");
                break;
            case 3:
                mIntroImageView.setImageDrawable(getResources().getDrawable(R.drawable.page4));
                mIntroTitleTextView.setText("Оплата онлайн");
                mIntroTextTextView.setText("Оплачивайте услуги\n" +
                        "с помощью банковских\n" +
                        "карт");
                break;
            case 4:
                mIntroImageView.setImageDrawable(getResources().getDrawable(R.drawable.page5));
                mIntroTitleTextView.setText("Акции и предложения");
                mIntroTextTextView.setText("Узнавайте об акциях\n" +
                        "и специальных предложениях\n" +
                        "компании в ленте новостей");
                break;
        }
    }
}
