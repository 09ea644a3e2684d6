/*
 * Builds and posts a single status-bar notification from a title, text and link set beforehand,
 * and tapping it opens the link in whatever app handles ACTION_VIEW for that URI. The three
 * setters fill the fields that showNotification reads, so they must be called first, and
 * postNotification hands the finished notification to the system.
 */
package talvatra.calling2005;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationSender {
    String title;
    String text;
    String url;

    public void setTitle(String title) {
        this.title = title;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The id parameter does not choose the notification slot; it only becomes the badge number
     * through setNumber.
     */
    public void showNotification(Context context, int id) {

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_tap);

        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // DEFAULT_ALL turns on sound, vibration and lights.
        Notification n  = new NotificationCompat.Builder(context).setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_tap)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(icon)
                .setTicker(title)
                .setNumber(id)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title))
                .setAutoCancel(true).build();

        postNotification(context,n);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // The tag and id 0 are fixed, so each call replaces the previous notification instead
            // of adding another.
            notificationManager.notify("System Notifications",  0, notification);
        } else {
            // Older systems have no tagged notify, so the tag's hash serves as the id to keep one
            // shared slot.
            notificationManager.notify("System Notifications".hashCode(), notification);
        }
    }
}
