/*
 * Checks MyService's polling against a real HTTP server bound to the host and port in app_domain.
 * Each request gets the current reply, and its query string is queued, so a test can wait for the
 * poll and compare the id that was sent. The tests cover three cases. A reply becomes notification
 * 0, which opens MainActivity. A second start keeps one poll thread, and destroy ends it. An empty
 * or wrongly shaped reply posts nothing.
 */
package pts.PhoneGap.namespace_2085;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job 2: MyService polls delivery.php at app_domain and turns the reply into notification 0. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	/**
	 * Filled on the server's thread and read on the test thread, so a blocking queue with a timed
	 * poll is used.
	 */
	private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
	/**
	 * volatile so that the server thread sees the reply a test set before it started the service.
	 */
	private volatile String reply;
	private HttpServer server;
	private Context context;

	@Before
	public void startServer() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// app_domain must read "host:port"; without a colon, domain[1] throws and every test fails
		// in setup.
		String[] domain = context.getString(R.string.app_domain).split(":");
		server = HttpServer.create(new InetSocketAddress(domain[0],
				Integer.parseInt(domain[1])), 0);
		// The path the service is expected to request: app_key, then the fixed androidpush
		// delivery.php path.
		server.createContext("/" + context.getString(R.string.app_key)
				+ "/application/androidpush/delivery.php", exchange -> {
			byte[] body = reply.getBytes("UTF-8");
			// For HttpServer, -1 means no body and 0 would mean chunked, so an empty reply must
			// send -1.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			// The query is queued only after the reply is closed, so a test that sees it knows the
			// service already has its response.
			queries.add(exchange.getRequestURI().getQuery());
		});
		server.start();
	}

	@After
	public void stopServer() {
		// Stops at once so the next test can bind the same port.
		server.stop(0);
	}

	private NotificationManager startAndPoll() throws Exception {
		Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		// MyService keeps its id in the user_MyService preferences. The test wants 32 hex digits,
		// the form MD5.getMD5 produces.
		String id = context.getSharedPreferences("user_MyService", 0)
				.getString("name", "");
		assertTrue(id, id.matches("[0-9a-f]{32}"));
		assertEquals("id=" + id, queries.poll(5, TimeUnit.SECONDS));
		// Gives the poll thread time to parse the reply and post before the notification is read.
		Thread.sleep(300);
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void replyBecomesNotificationOpeningMainActivity() throws Exception {
		reply = "{\"singer\":{\"title\":\"新品\",\"content\":\"大米到货\"}}";
		Notification notification = shadowOf(startAndPoll()).getNotification(0);
		TextView text = notification.contentView.apply(context,
				new FrameLayout(context)).findViewById(R.id.text);
		// Title and content end up in one TextView, joined by a newline.
		assertEquals("新品\n大米到货", text.getText().toString());
		assertEquals(MainActivity.class.getName(), shadowOf(
				notification.contentIntent).getSavedIntent().getComponent()
				.getClassName());
	}

	@Test
	public void secondStartKeepsOnePollThreadThatDestroyEnds() throws Exception {
		reply = "";
		ServiceController<MyService> service = Robolectric.buildService(MyService.class)
				.create().startCommand(0, 1).startCommand(0, 2);
		assertNotNull(queries.poll(5, TimeUnit.SECONDS));
		// A second query within one second would mean another thread or a faster poll, both of
		// which the test rules out.
		assertNull(queries.poll(1, TimeUnit.SECONDS));
		// pollThread is private, so reflection is used to join it.
		Field field = MyService.class.getDeclaredField("pollThread");
		field.setAccessible(true);
		Thread poll = (Thread) field.get(service.get());
		service.destroy();
		poll.join(5000);
		assertFalse(poll.isAlive());
		// Destroy must clear iseated so that a later launch can start the service again.
		assertFalse(MyService.iseated);
	}

	@Test
	public void emptyOrBadReplyPostsNothing() throws Exception {
		reply = "";
		// An empty body must post nothing, and so must a JSON reply that has no singer object on
		// the next start.
		assertNull(shadowOf(startAndPoll()).getNotification(0));
		reply = "{\"title\":\"no singer\"}";
		assertNull(shadowOf(startAndPoll()).getNotification(0));
	}
}
