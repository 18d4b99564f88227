package com.welrovan.cmnwidgetsdk;

import android.service.notification.NotificationListenerService;

/**
 * The notification access the widget SDK names when it asks for the active media sessions; once
 * the user grants it, ComposeWidgetView follows the playing session.
 */
public class MediaNotificationListener extends NotificationListenerService {
}
