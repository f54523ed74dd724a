/*
 * Lets a presenter show a banner and confirm that a review was sent.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Banner;

public interface MainView extends BaseView {

    void onBannerDisplay(Banner banner);

    void onReviewSendSuccess();

}
