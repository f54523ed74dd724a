/*
 * Offers two fixed options after a phone number could not be matched, reusing the city picker
 * layout and its adapter. newInstance packs a message, a LinkingModel and the caller's class name
 * into the arguments. initViews fills the title from the message and lists the options. A tap is
 * passed, together with the model, to the dialog's target fragment cast to LinkingAccountFragment.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.LinkingModel;
import ru.ralberex.tgk.ui.adapter.CityAdapter;
import ru.ralberex.tgk.ui.fragment.LinkingAccountFragment;

public class NonExistPhoneDialog extends DialogFragment
{
  RecyclerView recyclerView;
  TextView title;

  private static final String EXTRA_MESSAGE = "extra_message";

  /**
   * Shown in this order by CityAdapter; the tapped label is the option string that onPickedOption
   * receives.
   */
  private String[] options = {"Тех. поддержка", "Привязать по паспорту"};

  public interface NonExistPhoneDialogListener
  {
    /**
     * Receives the tapped label and the model that newInstance stored in the arguments.
     */
    void onPickedOption(String option, LinkingModel linkingModel);
  }

  private static final String TAG = NonExistPhoneDialog.class.getName();
  private static final String TARGET_FRAGMENT = "target_fragment";
  private static final String EXTRA_MODEL = "extra_model";

  public static NonExistPhoneDialog newInstance(String message, LinkingModel model, String targetFragment)
  {
    NonExistPhoneDialog fragment = new NonExistPhoneDialog();

    Bundle args = new Bundle();
    args.putString(TARGET_FRAGMENT, targetFragment);
    args.putSerializable(EXTRA_MODEL, model);
    args.putString(EXTRA_MESSAGE, message);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.dialog_city_picker, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog()
            .getWindow()
            .setBackgroundDrawableResource(R.drawable.dialog_view);

    ButterKnife.bind(this, view);

    initViews();
  }

  private void initViews()
  {
    if(getActivity() != null)
    {
      // String.format substitutes the message from the arguments into the resource text.
      title.setText(String.format(getString(R.string.linking_non_existing_phone), getArguments().getString(EXTRA_MESSAGE)));
      CityAdapter adapter = new CityAdapter(options);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.setAdapter(adapter);

      adapter.setOnItemClickListener(option -> {
        // Only a caller registered under LinkingAccountFragment's class name gets the result; for
        // any other name the tap is ignored and the dialog stays open.
        if(getArguments().getString(TARGET_FRAGMENT).equals(LinkingAccountFragment.class.getName()))
        {
          ((LinkingAccountFragment) getTargetFragment()).onPickedOption(option, (LinkingModel) getArguments().getSerializable(EXTRA_MODEL));
          dismiss();
        }
      });
    }
  }

  /**
   * Called by the binding class when the close view is clicked.
   */
  public void onCloseClicked()
  {
    dismiss();
  }
}
