/*
 * Inflates the design layout once and exposes a static handler that shows panel_mine when it gets
 * message 3. Every other message is ignored, and nothing here hides the panel again.
 */
package pts.PhoneGap.namespace_2085.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import pts.PhoneGap.namespace_2085.R;

/**
 * The "design" page. designHandler's message 3 shows the panel of the user's own supply and
 * looking.
 */
public class DesignView {
	/**
	 * Static, and replaced by each new DesignView, so messages reach only the newest instance's
	 * layout.
	 */
	public static Handler designHandler;
	private View designView;

	public DesignView(Context context) {
		designView = LayoutInflater.from(context).inflate(
				R.layout.layout_design, null);
		designHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 3) {
					designView.findViewById(R.id.panel_mine).setVisibility(
							View.VISIBLE);
				}
			}
		};
	}

	public View getDesignView() {
		return designView;
	}
}
