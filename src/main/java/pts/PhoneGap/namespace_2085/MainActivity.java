/*
 * Opens the app on the me page and lets any code that holds the static mainHandler switch the page
 * by sending a code. Three codes swap in MoreView's page and one swaps in DesignView's. Both pages
 * are built once in onCreate and then reused. The push service is started only while
 * MyService.iseated is false.
 */
package pts.PhoneGap.namespace_2085;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import pts.PhoneGap.namespace_2085.porter.TheuserView;
import pts.PhoneGap.namespace_2085.view.DesignView;
import pts.PhoneGap.namespace_2085.view.MoreView;

/**
 * Launcher activity: shows the "me" page, and switches to MoreView's or DesignView's page when
 * mainHandler gets their message.
 */
public class MainActivity extends Activity {
	public static String loginId;
	public static String loginMD5Code;
	/**
	 * Static so that code outside the activity can post page switches; each run of onCreate
	 * replaces it.
	 */
	public static Handler mainHandler;

	private MoreView moreView;
	private DesignView designView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new TheuserView(this).getTheuserView());// 我

		// Built before mainHandler exists, so the handler's cases never see a null page.
		moreView = new MoreView(this);
		designView = new DesignView(this);

		mainHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 907:// 退出
				case 9080:// 发布产品
				case 9081:// 发布求购
					setContentView(moreView.getMoreView());
					break;
				case 9083:// 我的供应、我的求购
					setContentView(designView.getDesignView());
					break;
				default:
					break;
				}
			}
		};

		// 推送服务只启动一次
		if (!MyService.iseated) {
			// A second launch starts nothing only because the service sets iseated while it runs,
			// which MainActivityTest relies on.
			startService(new Intent(this, MyService.class));
		}
	}
}
