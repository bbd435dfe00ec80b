/*
 * Drives MainActivity under Robolectric. It checks that the me page appears and the service starts
 * once, and that each me-page button leads to the right page and panel. It also checks that
 * getuyew writes the login id onto two buttons. The login fields and MyService.iseated are static
 * and outlive a test, so reset clears the flag and each test sets the login fields it needs.
 */
package pts.PhoneGap.namespace_2085;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pts.PhoneGap.namespace_2085.porter.TheuserView;

/** Jobs 1, 3 and 4: the start, the me page's buttons and the logged-in user's labels. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Without this, a test that ran after the service was created would see no service start.
	 */
	@Before
	public void reset() {
		MyService.iseated = false;
	}

	private static View page(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
	}

	/**
	 * The page switch goes through handlers, so the main looper is drained before the caller looks
	 * at the page.
	 */
	private static void click(View me, int id) {
		me.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsMePageAndStartsServiceOnce() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		assertEquals(R.id.btn_user, ((ViewGroup) page(activity)).getChildAt(0)
				.getId());
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent()
				.getClassName());
		// Creating the service sets iseated, which makes the second launch skip startService.
		Robolectric.buildService(MyService.class, service).create();

		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void meButtonsShowTheirPagesAndPanels() {
		MainActivity.loginId = "alice";
		MainActivity.loginMD5Code = "code";
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		View me = page(activity);

		click(me, R.id.btn_theuser_addproduce);
		// Now MoreView's ViewAnimator. The next click is read from this same object, because
		// MainActivity builds the page only once.
		ViewAnimator more = (ViewAnimator) page(activity);
		assertEquals(0, more.getDisplayedChild());
		click(me, R.id.btn_theuser_addtobuy);
		assertEquals(1, more.getDisplayedChild());

		click(me, R.id.btn_mysupply);
		View design = page(activity);
		assertEquals(View.VISIBLE, design.findViewById(R.id.panel_mine)
				.getVisibility());
		// Quit shows the more page's logged-out panel, child 2, and clears both login fields.
		click(me, R.id.btn_quit);
		assertSame(more, page(activity));
		assertEquals(2, more.getDisplayedChild());
		assertNull(MainActivity.loginId);
		assertNull(MainActivity.loginMD5Code);

		click(me, R.id.btn_mylooking);
		// assertSame proves this is the same design page built in onCreate, not a new one.
		assertSame(design, page(activity));
	}

	@Test
	public void getuyewLabelsUserAndQuitButtons() {
		MainActivity.loginId = "alice";
		View me = new TheuserView(Robolectric.buildActivity(
				MainActivity.class).get()).getTheuserView();
		// Runs after the view exists, because the asserts read its labels: btn_user gets the id,
		// and btn_quit gets the id followed by "/退出".
		TheuserView.getuyew();
		assertEquals("alice", ((Button) me.findViewById(R.id.btn_user))
				.getText().toString());
		assertEquals("alice/退出", ((Button) me.findViewById(R.id.btn_quit))
				.getText().toString());
	}
}
