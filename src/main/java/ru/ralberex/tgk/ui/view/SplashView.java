/*
 * One callback asking the view to load settings, given an isNew flag.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface SplashView extends BaseView {

    void loadSettings(boolean isNew);


}
