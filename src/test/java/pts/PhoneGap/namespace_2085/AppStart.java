/*
 * A smoke run rather than a check: it asserts nothing and only prints the me page's button labels
 * and each notification's text. The service is run by hand because Robolectric only records
 * startService. The wait sleeps 100 ms and then drains the main looper, up to 50 times, so it
 * gives up after about five seconds.
 */
package pts.PhoneGap.namespace_2085;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on the host (Robolectric), as the README says: `mvn -B test -Dtest=AppStart`.
 * It launches MainActivity, starts the service that it asks for, waits a few seconds for the push
 * server and prints the me page's buttons and each notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Null when MyService.iseated was already true; no service is run then.
		Intent service = shadowOf(activity).getNextStartedService();
		if (service != null) {
			Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
		}
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each sleep gives the service's background work time; idle then runs whatever was queued
		// on the main looper before the count is read again.
		for (int i = 0; i < 50 && shadowOf(manager).size() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The content frame's first child is the view MainActivity set, the me page; every child
		// of it is cast to TextView.
		ViewGroup me = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < me.getChildCount(); i++) {
			System.out.println("button: " + ((TextView) me.getChildAt(i)).getText());
		}
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			// The notification's RemoteViews is inflated into a throwaway frame so that its
			// R.id.text can be read.
			TextView text = notification.contentView.apply(activity, new FrameLayout(activity))
					.findViewById(R.id.text);
			System.out.println("notification: " + text.getText());
		}
	}
}
