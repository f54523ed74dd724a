/*
 * Receives a single loaded post, or the error raised while loading it.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Post;

public interface NewsDetailView extends BaseView {


    void onLoadPostSuccess(Post post);



    void onLoadPostError(Throwable e);

}
