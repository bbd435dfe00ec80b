/*
 * Inflates the more layout as a ViewAnimator. Code anywhere can flip its displayed child by
 * sending the child's index to the static moreHandler.
 */
package pts.PhoneGap.namespace_2085.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import pts.PhoneGap.namespace_2085.R;

/**
 * The "more" page. moreHandler's message 0 shows the add-produce panel, 1 the add-tobuy panel and
 * 2 the panel for a logged-out user.
 */
public class MoreView {
	/**
	 * Static, and replaced by each new MoreView, so only the newest page reacts.
	 */
	public static Handler moreHandler;
	private ViewAnimator moreView;

	public MoreView(Context context) {
		moreView = (ViewAnimator) LayoutInflater.from(context).inflate(
				R.layout.layout_more, null);
		moreHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.what is the child index itself, so message 1 shows the second panel.
				moreView.setDisplayedChild(msg.what);
			}
		};
	}

	public ViewAnimator getMoreView() {
		return moreView;
	}
}
