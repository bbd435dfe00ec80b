/*
 * Runs a started service that polls an HTTP endpoint every two minutes for a message meant for
 * this device and shows it as a status bar notification. onStartCommand loads the device id from
 * shared preferences, or creates and stores one, and then calls startPolling. startPolling builds
 * the request URL once and starts the worker thread. The worker passes each non-empty response to
 * parseJson, which posts the notification. onDestroy interrupts the worker, which ends the loop at
 * its next sleep.
 */
package pts.PhoneGap.namespace_2085;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pts.PhoneGap.namespace_2085.control.GetDateFromHttp;

public class MyService extends Service {
	String tag = "pushsvc";
	private String app_key;
	private String app_domain;
	private String result = null;
	private String dataurl;
	private GetDateFromHttp getDateFromHttp;
	private String deviceId = null;
	private Thread pollThread = null;
	/**
	 * Set true in onCreate and false in onDestroy, so it reads true while an instance of the
	 * service exists.
	 */
	static boolean iseated = false;
	// 收到通知的数量
	private static int notificationCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only through start requests.
		return null;
	}

	@Override
	public void onCreate() {

		iseated = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		app_key=this.getResources().getString(R.string.app_key);
		
		// The formatted current time, to the second, is the seed for a new device id.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());

		SharedPreferences userinfo = getSharedPreferences("user_MyService", Context.MODE_PRIVATE);
		deviceId = userinfo.getString("name", "");
		// An empty stored value means no id exists yet. One is made by passing the time text
		// through MD5.getMD5 and committed, so later starts read the same id back.
		if (deviceId.equals("")) {

			userinfo = getSharedPreferences("user_MyService", Context.MODE_PRIVATE);
			String str = formatter.format(curDate);
			str = MD5.getMD5(str);
			userinfo.edit().putString("name", str).commit();
			deviceId = str;
		}
		startPolling();
		// START_STICKY asks the system to recreate the service after it is killed. onStartCommand
		// then runs again on the new instance and restarts polling.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (pollThread != null) {
			pollThread.interrupt();
		}
		iseated = false;
	}

	private void startPolling() {
		// One polling thread per service: a later start, sticky or not, keeps the running one.
		if (pollThread != null) {
			return;
		}
		app_key=this.getResources().getString(R.string.app_key);
		app_domain=this.getResources().getString(R.string.app_domain);
		// The device id is the id query parameter. The URL is fixed here for the thread's whole
		// life.
		dataurl="http://" +app_domain+"/"+app_key+"/application/androidpush/delivery.php?id="+ deviceId;
		getDateFromHttp = new GetDateFromHttp();
		pollThread = new Thread(new Runnable() {
			public void run() {
				// Each pass fetches, parses a non-empty result, then sleeps 2 * 60 * 1000 = 120000
				// ms. An IOException is only printed, so a failed fetch is retried after the same
				// pause.
				while (true) {
					try {
						// 调用方法发http请求
						result = getDateFromHttp.obtainData(dataurl);
						// 从返回json数据格式里提取对应的数据信息
						if (!"".equals(result)) {
							parseJson(result);
						}

					} catch (IOException e) {
						e.printStackTrace();
					}

					// 休眠2分钟（单位是毫秒）
					try {
						Thread.sleep(2 * 60 * 1000);
					} catch (InterruptedException e) {
						// onDestroy interrupts the thread: polling ends.
						return;
					}
				}

			}
		});
		pollThread.start();

	}

	// Notification

	private void parseJson(String strResult) {
		try {
			// Expects a top-level "singer" object holding "title" and "content". Bad JSON or a
			// missing key throws JSONException, so no notification is posted for that response.
			JSONObject jsonObj = new JSONObject(strResult).getJSONObject(
					"singer");
			String title = jsonObj.getString("title");
			String content = jsonObj.getString("content");

			// 发送通知
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.ic_launcher;
			CharSequence tickerText = title;
			long when = System.currentTimeMillis();
			// Uses the legacy Notification constructor with a custom RemoteViews layout. It is
			// posted under the fixed id 0, so each new message replaces the previous one while the
			// static counter keeps rising.
			Notification notification = new Notification(icon, tickerText, when);

			RemoteViews contentView = new RemoteViews(getPackageName(),
					R.layout.view);
			contentView.setTextViewText(R.id.text, title + '\n' + content);
			notification.contentView = contentView;

			// 点击跳转到
			Intent notificationIntent = new Intent(this, MainActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, 0);
			notification.contentIntent = contentIntent;

			// 显示总通知数量
			notification.number = ++MyService.notificationCount;

			// 点击后这条通知就会自动消失（如果不写这句话，则点击后通知图标不会立即消失，过一会才会消失）
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// 发声和震动，需要VIBRATE 权限
			// 添加声音
			notification.defaults |= Notification.DEFAULT_SOUND;
			// 添加震动
			notification.defaults |= Notification.DEFAULT_VIBRATE;

			// 最后一步一定不能少，否则没有通知
			mNotificationManager.notify(0, notification);

		} catch (JSONException ex) {
			// Parse errors are only logged, and the poll loop carries on.
			System.out.println("Json parse error");
			ex.printStackTrace();
		}
	}

}
