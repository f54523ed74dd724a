/*
 * Fills IntroFragment's image, title and text fields from the layout passed as the source view,
 * and sets them back to null in unbind. No click handlers are registered.
 */
package ru.ralberex.tgk.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.mIntroImageView = Utils.findRequiredViewAsType(source, R.id.intro_image, "field 'mIntroImageView'", ImageView.class);
    target.mIntroTitleTextView = Utils.findRequiredViewAsType(source, R.id.intro_title_text, "field 'mIntroTitleTextView'", TextView.class);
    target.mIntroTextTextView = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'mIntroTextTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroFragment target = this.target;
    // A second unbind throws here. The local copy lets the fields still be cleared after the
    // binding drops its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroImageView = null;
    target.mIntroTitleTextView = null;
    target.mIntroTextTextView = null;
  }
}
