/*
 * Shows a bottom sheet with three choices: photo, gallery and cancel. Photo and gallery taps call
 * getPhoto or getImage on the host CreateIssueActivity and then close the sheet; cancel only
 * closes it. No window styling is applied, so the sheet keeps the default
 * BottomSheetDialogFragment look.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;

public class ImagePickerDialog extends BottomSheetDialogFragment {

  public static ImagePickerDialog newInstance() {

    return new ImagePickerDialog();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    return inflater.inflate(R.layout.dialog_image_picker, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding here only wires the three click handlers; the sheet has no view fields.
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.photo_textview)
  public void onPhotoClicked() {

    // The host must be a CreateIssueActivity for this cast. When detached, the request is dropped,
    // but the sheet still dismisses.
    if(getActivity() != null){
      ((CreateIssueActivity) getActivity()).getPhoto();
    }

    dismiss();
  }

  @OnClick(R.id.gallery_textview)
  public void onGalleryClicked() {

    if(getActivity() != null){
      ((CreateIssueActivity) getActivity()).getImage();
    }

    dismiss();
  }

  @OnClick(R.id.cancel_textview)
  public void onCloseClicked() {
    dismiss();
  }
}
