/*
 * Inflates layout_theuser and turns its button clicks into numeric message codes posted to static
 * handlers on MainActivity, MoreView and DesignView. The constructor wires every button to the one
 * onClick, and callers take the root from getTheuserView. getuyew relabels the user and quit
 * buttons with MainActivity.loginId, so a TheuserView must be built before it is called.
 */
package pts.PhoneGap.namespace_2085.porter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pts.PhoneGap.namespace_2085.MainActivity;
import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.control.ChangeAnimation;
import pts.PhoneGap.namespace_2085.view.DesignView;
import pts.PhoneGap.namespace_2085.view.MoreView;

public class TheuserView implements View.OnClickListener {
	/**
	 * These two fields are static, so each new instance overwrites them and getuyew relabels only
	 * the most recently built panel.
	 */
	private static Button btn_quit;
	private static Button btn_user;
	private Button btn_mysupply;
	private Button btn_mylooking;
	private Button btn_theuser_addproduce;
	private Button btn_theuser_addtobuy;
	private Context mContext;
	private LayoutInflater inflater;
	private LinearLayout theuserView;
	private ChangeAnimation animation;

	public TheuserView(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		// The layout is inflated with no parent, so the caller must add the returned root to a
		// container itself.
		theuserView = (LinearLayout) inflater.inflate(
				R.layout.layout_theuser, null);// 我

		initView();
	}

	private void initView() {

		btn_user = (Button) theuserView.findViewById(R.id.btn_user);
		btn_quit = (Button) theuserView.findViewById(R.id.btn_quit);

		btn_mysupply = (Button) theuserView.findViewById(R.id.btn_mysupply);
		btn_mylooking = (Button) theuserView.findViewById(R.id.btn_mylooking);
		btn_theuser_addproduce = (Button) theuserView
				.findViewById(R.id.btn_theuser_addproduce);
		btn_theuser_addtobuy = (Button) theuserView
				.findViewById(R.id.btn_theuser_addtobuy);

		btn_user.setOnClickListener(this);
		btn_quit.setOnClickListener(this);
		btn_mysupply.setOnClickListener(this);
		btn_mylooking.setOnClickListener(this);
		btn_theuser_addproduce.setOnClickListener(this);
		btn_theuser_addtobuy.setOnClickListener(this);
	}

	public LinearLayout getTheuserView() {
		return theuserView;
	}

	public static void getuyew() {
		btn_user.setText(MainActivity.loginId);
		btn_quit.setText(MainActivity.loginId + "/退出");
	}

	@Override
	public void onClick(View view) {
		// Both messages are taken up front, and a branch that sends only one leaves the other
		// unused; btn_user reaches default and does nothing.
		Message moreMsg = MoreView.moreHandler.obtainMessage();
		Message mainMsg = MainActivity.mainHandler.obtainMessage();
		int id = view.getId();
		switch (id) {
		case R.id.btn_quit:

			// Login state is cleared before either message is sent, so the handlers see the user
			// as logged out when they run.
			MainActivity.loginId = null;
			MainActivity.loginMD5Code = null;
			moreMsg.what = 2;
			MoreView.moreHandler.sendMessage(moreMsg);

			mainMsg.what = 907;
			MainActivity.mainHandler.sendMessage(mainMsg);

			break;

		case R.id.btn_mysupply:
			mainMsg.what = 9083;
			MainActivity.mainHandler.sendMessage(mainMsg);

			moreMsg.what = 3;
			// Though obtained from moreHandler, this message is retargeted by sendMessage and is
			// handled by designHandler.
			DesignView.designHandler.sendMessage(moreMsg);

			break;
		case R.id.btn_mylooking:
			// This branch sends the same two codes as btn_mysupply, only in the opposite order.
			moreMsg.what = 3;
			DesignView.designHandler.sendMessage(moreMsg);

			mainMsg.what = 9083;
			MainActivity.mainHandler.sendMessage(mainMsg);

			break;
		case R.id.btn_theuser_addproduce:
			moreMsg.what = 0;
			MoreView.moreHandler.sendMessage(moreMsg);

			mainMsg.what = 9080;
			MainActivity.mainHandler.sendMessage(mainMsg);
			break;
		case R.id.btn_theuser_addtobuy:
			moreMsg.what = 1;
			MoreView.moreHandler.sendMessage(moreMsg);

			mainMsg.what = 9081;
			MainActivity.mainHandler.sendMessage(mainMsg);
			break;
		default:
			break;
		}
	}
}
