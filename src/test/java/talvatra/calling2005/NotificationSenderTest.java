/*
 * Checks under Robolectric that two showNotification calls leave a single notification carrying
 * the second call's title, text, count, icons and URL.
 */
package talvatra.calling2005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {
    @Test
    public void eachCallReplacesThePreviousNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationSender sender = new NotificationSender();
        sender.setTitle("First");
        sender.setText("one");
        sender.setUrl("http://x.org/1");
        sender.showNotification(context, 3);
        sender.setTitle("Second");
        sender.setText("two");
        sender.setUrl("http://x.org/2");
        sender.showNotification(context, 7);

        ShadowNotificationManager manager = shadowOf(
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // A size of 1 after two calls shows the second post replaced the first instead of adding
        // another.
        assertEquals(1, manager.size());
        // The lookup uses tag "System Notifications" and id 0, so the sender must post under
        // exactly that pair.
        Notification n = manager.getNotification("System Notifications", 0);
        assertEquals("Second", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("two", n.extras.getString(Notification.EXTRA_TEXT));
        // The int passed to showNotification becomes the notification's number field, 7 from the
        // second call.
        assertEquals(7, n.number);
        assertEquals(R.mipmap.ic_tap, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
        // The saved intent is what the pending intent fires on tap, here viewing the last URL.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://x.org/2", intent.getDataString());
    }
}
