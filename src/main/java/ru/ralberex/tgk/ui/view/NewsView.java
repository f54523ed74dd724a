/*
 * Receives the list of news posts once loaded, or the error that occurred.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Post;

public interface NewsView extends BaseView {

    void onLoadNewsSuccess(List<Post> posts);


    void onLoadNewsError(Throwable e);
}
