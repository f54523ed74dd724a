/*
 * Lists support phone numbers from SupportAdapter in the shared picker layout. A tap opens the
 * phone dialer with that number and closes the dialog. The views and the close button are tied in
 * through Butter Knife annotations, applied by ButterKnife.bind in onViewCreated before initViews
 * uses them.
 */
package ru.ralberex.tgk.ui.dialog;

import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.adapter.SupportAdapter;

public class SupportPickerDialog extends DialogFragment
{
  @BindView(R.id.dcp_recycler_view) RecyclerView recyclerView;
  @BindView(R.id.dcp_title) TextView title;

  private static final String TAG = SupportPickerDialog.class.getName();
  private static final String TARGET_FRAGMENT = "target_fragment";

  public static SupportPickerDialog newInstance(String targetFragment)
  {
    SupportPickerDialog fragment = new SupportPickerDialog();

    Bundle args = new Bundle();
    args.putString(TARGET_FRAGMENT, targetFragment);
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

    // Must come before initViews, which uses the bound recycler view and title.
    ButterKnife.bind(this, view);

    initViews();
  }

  private void initViews()
  {
    if(getActivity() != null)
    {
      title.setText("Выберите телефон тех. поддержки. Звонки принимаются в рабочие дни с 8:00 до 17:00.");
      SupportAdapter adapter = new SupportAdapter();
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.setAdapter(adapter);

      adapter.setOnItemClickListener(phone -> {
        // Surrounding spaces are trimmed before the tel: scheme is prepended, so " 123 " becomes
        // "tel:123"; inner spaces stay.
        String uri = "tel:" + phone.trim();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
        dismiss();
      });
    }
  }

  /**
   * Bound through the annotation to clicks on the close view of the shared layout.
   */
  @OnClick(R.id.dcp_close) public void onCloseClicked()
  {
    dismiss();
  }
}
