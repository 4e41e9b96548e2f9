/*
 * Posts and cancels system notifications through the NotificationManager taken from the context at
 * construction. Both show methods start from a shared base built by getNotificationBuilder and add
 * either a big-text or a big-picture style. Each notification is posted with the string id as its
 * tag and that string's hashCode as its numeric id. hideNotification cancels the same tag and id
 * pair, so it must be given the exact string that was used to show the notification.
 */
package games.kapow.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class NotificationUtils {

    private static final Logger logger = LoggerFactory.getTrimmer(NotificationUtils.class.getSimpleName());

    private final Context context;
    private final NotificationManager notificationManager;
    private final int smallIcon;
    private final int accentColor;

    public NotificationUtils(Context context, int smallIcon, int accentColor) {
        this.context = context;
        this.smallIcon = smallIcon;
        this.accentColor = accentColor;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void hideNotification(String notificationId) {
        // A null id throws NullPointerException from hashCode().
        notificationManager.cancel(notificationId, notificationId.hashCode());
    }

    public void showNotification(String notificationId, Bitmap icon, String title, String content, PendingIntent contentPendingIntent,
                                 List<NotificationCompat.Action> actions, PendingIntent onDismissIntent) {
        logger.debug("Showing notification : {title: {}, content: {}}", title, content);
        NotificationCompat.Builder builder = getNotificationBuilder(icon, title, content, contentPendingIntent, actions, onDismissIntent)
            .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(content));
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, notificationId.hashCode(), builder.build());
    }

    public void showNotificationWithBigPictureStyle(String notificationId, Bitmap icon, Bitmap coverImage, String title, String content, PendingIntent contentPendingIntent,
                                 List<NotificationCompat.Action> actions, PendingIntent onDismissIntent) {
        logger.debug("Showing notification : {title: {}, content: {}}", title, content);
        NotificationCompat.Builder builder = getNotificationBuilder(icon, title, content, contentPendingIntent, actions, onDismissIntent)
                .setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(content).bigPicture(coverImage));
        notificationManager.notify(notificationId, notificationId.hashCode(), builder.build());
    }

    /**
     * Shared base: the small icon and accent color come from the constructor, DEFAULT_ALL turns on
     * the default sound, vibration and lights, and high priority is set on every notification.
     */
    private NotificationCompat.Builder getNotificationBuilder(Bitmap icon, String title, String content, PendingIntent contentPendingIntent,
                                                              List<NotificationCompat.Action> actions, PendingIntent onDismissIntent) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIcon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentPendingIntent)
                .setColor(accentColor);

        // A null action list is allowed and adds no buttons.
        if (actions != null) {
            for (NotificationCompat.Action action : actions) {
                builder.addAction(action);
            }
        }

        // The dismiss intent fires when the user clears the notification; passing null sets no
        // delete intent.
        builder.setDeleteIntent(onDismissIntent);

        return builder;
    }
}
