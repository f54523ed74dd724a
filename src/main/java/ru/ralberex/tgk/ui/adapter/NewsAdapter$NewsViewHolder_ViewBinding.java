/*
 * Finds the five views of a news row inside a source view and stores them in the holder's fields,
 * then drops them on unbind. The constructor fills the fields. unbind works only once: it nulls
 * the target before clearing, so a second call throws IllegalStateException.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsViewHolder target;

  @UiThread
  public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails with a message that
    // names the field, so a layout without any of these ids fails when the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.item_news_description, "field 'tvDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_news_date, "field 'tvDate'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.item_news_category, "field 'tvCategory'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_news_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvDate = null;
    target.tvCategory = null;
    target.layout = null;
  }
}
