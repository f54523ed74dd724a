/*
 * Reports whether logging out succeeded, or the error if it failed.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface PreferencesView extends BaseView {


    void onLogOutSuccess();

    void onLogOutError(Throwable e);
}
