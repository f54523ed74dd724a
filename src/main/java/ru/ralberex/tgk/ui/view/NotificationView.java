/*
 * Receives the loaded list of notifications, or the Throwable explaining why loading them failed.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Notification;

public interface NotificationView extends BaseView {


    void onNotificationLoadSuccess(List<Notification> notifications);


    void onNotificationLoadError(Throwable e);
}
