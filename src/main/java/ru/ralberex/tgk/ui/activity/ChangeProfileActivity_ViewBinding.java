/*
 * Connects ChangeProfileActivity's toolbar, title text and save button fields to the layout views
 * with matching ids. It also gathers the two input layouts and the two edit texts into ordered
 * lists. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. Each lookup throws if its id is missing or the view has another type. unbind
 * sets every field back to null and may run only once.
 */
package ru.ralberex.tgk.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class ChangeProfileActivity_ViewBinding implements Unbinder {
  private ChangeProfileActivity target;

  @UiThread
  public ChangeProfileActivity_ViewBinding(ChangeProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeProfileActivity_ViewBinding(ChangeProfileActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.change_profile_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.change_profile_toolbar_title, "field 'mToolbarTitleTextView'", TextView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.change_profile_btn_save, "field 'mSaveButton'", Button.class);
    // List order follows the ids: index 0 holds til_1 and et_1, index 1 holds til_2 and et_2.
    // ChangeProfileActivity treats index 0 as the phone or new-password field and index 1 as the
    // email or confirmation field.
    target.mTilList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.change_profile_til_1, "field 'mTilList'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.change_profile_til_2, "field 'mTilList'", TextInputLayout.class));
    target.mEtList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.change_profile_et_1, "field 'mEtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.change_profile_et_2, "field 'mEtList'", EditText.class));
  }

  @Override
  public void unbind() {
    ChangeProfileActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitleTextView = null;
    target.mSaveButton = null;
    target.mTilList = null;
    target.mEtList = null;
  }
}
