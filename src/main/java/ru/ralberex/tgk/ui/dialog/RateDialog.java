/*
 * Runs a two-step rating prompt whose outcomes all go to a RateDialogListener set with
 * setListener. The first form shows texts from the arguments and a star bar. Its rate button turns
 * the chosen stars into an accepted rating, a switch to the second form for a written review, or
 * an empty-rating callback. The second form sends the stars with the review text, or returns to
 * the first form. No handler here dismisses the dialog.
 */
package ru.ralberex.tgk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import ru.ralberex.tgk.R;

public class RateDialog extends DialogFragment
{
  TextView mTitleTextView, mBodyTextView, mNeverTextView, mLaterTextView, mRateTextView, mCancelTextView, mSendTextView;
  LinearLayout mDefaultLayout, mReviewLayout;
  EditText mReviewEditText;
  TextInputLayout mReviewTextInputLayout;
  SimpleRatingBar mSimpleRatingBar;

  /**
   * Whole stars from the bar, truncated by the int cast: 4.5 becomes 4 and 3.9 becomes 3. It stays
   * 0 until the user moves the bar.
   */
  private int mRating;

  /**
   * While this is null, taps on never, later, rate and send do nothing; cancel still returns to
   * the first form.
   */
  private RateDialogListener mListener;

  private static final String TAG = RateDialog.class.getName();

  private static String EXTRA_TITLE = "rate_title";
  private static String EXTRA_BODY = "rate_body";
  private static String EXTRA_BUTTON_OK = "rate_button_ok";
  private static String EXTRA_BUTTON_LATER = "rate_button_later";
  private static String EXTRA_BUTTON_NEVER = "rate_button_never";

  public interface RateDialogListener
  {
    void onAppRated();

    void onNegativeClicked();

    void onReviewEntered(int rating, String review);

    void onEmptyRate();

    void onPostponedClicked();
  }

  public void setListener(RateDialogListener listener)
  {
    mListener = listener;
  }

  public static RateDialog newInstance(String title, String body, String okButton, String laterButton, String neverButton)
  {
    RateDialog fragment = new RateDialog();

    Bundle args = new Bundle();
    args.putString(EXTRA_TITLE, title);
    args.putString(EXTRA_BODY, body);
    args.putString(EXTRA_BUTTON_OK, okButton);
    args.putString(EXTRA_BUTTON_LATER, laterButton);
    args.putString(EXTRA_BUTTON_NEVER, neverButton);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.dialog_rate, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    if (getDialog().getWindow() != null)
    {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    getDialog()
      .getWindow()
      .setBackgroundDrawableResource(R.drawable.dialog_view);
    // Back presses and taps outside do not close the dialog.
    setCancelable(false);
    ButterKnife.bind(this, view);
    initViews();
  }

  private void initViews()
  {
    showDefaultLayout(true);
  }

  /**
   * Swaps which of the two forms is visible and each time resets the texts and click listeners of
   * the form being shown. The first form takes its title from the arguments again, which undoes
   * the review title.
   */
  private void showDefaultLayout(boolean showDefaultLayout)
  {
    mDefaultLayout.setVisibility(showDefaultLayout ? View.VISIBLE : View.GONE);
    mReviewLayout.setVisibility(showDefaultLayout ? View.GONE : View.VISIBLE);

    if(showDefaultLayout)
    {
      Bundle extra = getArguments();

      mTitleTextView.setText(extra.getString(EXTRA_TITLE));
      mBodyTextView.setText(extra.getString(EXTRA_BODY));
      mNeverTextView.setText(extra.getString(EXTRA_BUTTON_NEVER));
      mLaterTextView.setText(extra.getString(EXTRA_BUTTON_LATER));
      mRateTextView.setText(extra.getString(EXTRA_BUTTON_OK));

      mSimpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener()
      {
        @Override
        public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser)
        {
          mRating = (int) rating;
        }
      });

      mNeverTextView.setOnClickListener(view -> {
        if (mListener != null)
        {
          mListener.onNegativeClicked();
        }
      });

      mLaterTextView.setOnClickListener(view -> {
        if(mListener != null)
        {
          mListener.onPostponedClicked();
        }
      });

      // High ratings are accepted at once, low ones switch to the review form
      mRateTextView.setOnClickListener(view -> {
        if (mListener != null)
        {
          // Worked cases: 4 or 5 stars call onAppRated; 1 to 3 stars, for example a bar at 3.9
          // stored as 3, open the review form; 0 stars call onEmptyRate.
          if (mRating > 3)
          {
            mListener.onAppRated();
          } else if (mRating > 0 && mRating <= 3)
          {
            showDefaultLayout(false);
          } else if (mRating == 0)
          {
            mListener.onEmptyRate();
          }
        }
      });
    } else
    {
      // The review form replaces the shared title with fixed text, which the first form restores
      // when shown again.
      mTitleTextView.setText("Добавьте отзыв");
      mReviewTextInputLayout.setHint("Отзыв");
      mCancelTextView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // mRating is kept, so a second tap on rate reuses the earlier stars.
          showDefaultLayout(true);
          hideKeyboard();
        }
      });

      mSendTextView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          if (mListener != null)
          {
            // mRating still holds the 1 to 3 stars that opened this form, since the bar is hidden
            // here; an empty field is sent as an empty string.
            mListener.onReviewEntered(mRating, mReviewEditText.getText().toString());
            hideKeyboard();
          }
        }
      });
    }
  }

  private void hideKeyboard()
  {
    // Uses the dialog's context and the review field's window token, so the keyboard opened for
    // that field is closed.
    InputMethodManager inputMethodManager = (InputMethodManager) getDialog().getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(mReviewEditText.getWindowToken(), 0);
  }
}
