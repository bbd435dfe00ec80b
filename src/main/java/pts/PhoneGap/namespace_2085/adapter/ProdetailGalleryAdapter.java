/*
 * Feeds a gallery with one image per URL string and offers a listener that settles on a selection
 * only after it has stayed put. getView loads a same-named file from Hgive_ListView on external
 * storage when that file exists. Otherwise it hands the view and URL to AsynImageLoader with
 * photo_null as the fallback. GalleryOnItemSelectedListener starts a short thread for each
 * selection. After 300 ms that thread posts to a Handler only if no newer selection has arrived,
 * and the Handler records the index in showingIndex.
 */
package pts.PhoneGap.namespace_2085.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.control.AsynImageLoader;

public class ProdetailGalleryAdapter extends BaseAdapter {

	private Context mContext;
	private int[] images = { R.drawable.photo_prodetail,
			R.drawable.photo_news_detail1, R.drawable.photo_news_detail2, };

	/**
	 * Set only by the two-argument constructor; while null, getCount returns 0.
	 */
	private String[] imageURLs = null;
	private AsynImageLoader asynImageLoader;

	public ProdetailGalleryAdapter(Context context) {

		mContext = context;
	}

	public ProdetailGalleryAdapter(Context context, String[] images) {

		mContext = context;
		imageURLs = images;

		asynImageLoader = new AsynImageLoader();

	}

	@Override
	public int getCount() {

		return (imageURLs != null) ? imageURLs.length : 0;

	}

	@Override
	public Object getItem(int position) {

		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 每次都新建ImageView，不复用convertView
		ImageView imageView = new ImageView(mContext);

		// The local file name is the text after the last /, e.g. pics/p1.jpg gives p1.jpg.
		String[] str2 = imageURLs[position].split("/");

		String filePath = Environment.getExternalStorageDirectory()
				+ "/Hgive_ListView/" + str2[str2.length - 1];

		File mfile = new File(filePath);

		// 如果sd卡中存在该图片则加载sd卡中的图片
		if (mfile.exists()) {
			Log.v("AAAAA", "本地图片");
			Bitmap bm = BitmapFactory.decodeFile(filePath);

			if (bm != null) {
				imageView.setImageBitmap(bm);
			}

		} else {

			try {
				asynImageLoader.showImageAsyn(imageView, imageURLs[position],
						R.drawable.photo_null);
			} catch (Exception e) {
			}

		}

		return imageView;
	}

	/**
	 * 选中项经过300毫秒后仍然是当前选中项时，才把它记为正在显示的项
	 *
	 */
	public class GalleryOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {
		// 滑动后多久确定选中项
		private static final int TIME_OUT_DISPLAY = 300;

		private int showingIndex = -1; // 正在显示的position值
		/**
		 * Written on the selecting thread and read by each checking thread, hence volatile, so a
		 * thread that wakes sees the latest selection.
		 */
		private volatile int toShowIndex = 0; // 准备显示的position值

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			toShowIndex = position;

			// 300毫秒后如果选中的图片仍然是这张，则显示这张
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 选中的图片已经改变则不做反映
					if (showingIndex != toShowIndex) {
						// Runs on the thread that created the Handler in onItemSelected, so
						// showingIndex is only written there and needs no volatile.
						showingIndex = toShowIndex;
					}
				}
			};

			// 开一个Thread，隔一段时间后判断是否显示
			Thread checkChange = new Thread() {
				public void run() {
					// Each selection starts its own thread with the index it was made for. If
					// another selection arrives within 300 ms, toShowIndex differs and no message
					// is sent.
					final int myIndex = position;
					try {
						sleep(TIME_OUT_DISPLAY);
						if (myIndex == toShowIndex) {
							// Example: selecting 2 and then 3 within 300 ms makes the thread for 2
							// find toShowIndex 3 and stay silent, while the thread for 3 posts, so
							// showingIndex becomes 3.
							handler.sendEmptyMessage(0);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			checkChange.start();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// Do Nothing
		}

	}

}
