/*
 * Fills grid cells with a PosterBean image and title, and sizes every cell from the screen width.
 * The image comes from a local copy under the Hgive_ListView folder on external storage when one
 * exists. Otherwise it comes from AsynImageLoader, with index_no as the placeholder. The cell size
 * keeps a 268:180 width-to-height ratio, except on 320-pixel-wide screens, which get a fixed size.
 */
package pts.PhoneGap.namespace_2085.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.control.AsynImageLoader;
import pts.PhoneGap.namespace_2085.model.PosterBean;

public class HomeGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<PosterBean> list_smallPosterBeans = null;
	private AsynImageLoader asynImageLoader;

	public HomeGridViewAdapter(Context context,
			List<PosterBean> list_smallPosterBeans) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.list_smallPosterBeans = list_smallPosterBeans;
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {
		return list_smallPosterBeans != null ? list_smallPosterBeans.size() : 0;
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

		// A fresh holder is built on each call but is replaced by the tagged holder when a
		// recycled view is passed in.
		ViewHolder viewHolder = new ViewHolder();

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_griditem_home, null);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_griditem);

			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_griditem);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_smallPosterBeans != null) {
			PosterBean posterBean = list_smallPosterBeans.get(position);

			String[] str2 = posterBean.getThumbnail().split("/");
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Hgive_ListView/" + str2[str2.length - 1];

			File mfile = new File(filePath);
			if (mfile.exists()) {
				Log.v("AAAAA", "本地图片");
				// Decoding is wrapped so that any failure leaves the cell with its current image.
				try {
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					if (null != bm) {
						viewHolder.imageView.setImageBitmap(bm);
					}
				} catch (Exception e) {
				}
			} else {
				try {
					asynImageLoader.showImageAsyn(viewHolder.imageView,
							posterBean.getThumbnail(), R.drawable.index_no);
				} catch (Exception e) {
				}
			}
			viewHolder.textView.setText(posterBean.getTitle());
		}

		// 按屏幕宽度计算每格尺寸，保持 268:180 的比例
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Reads the default display's width in pixels on each call.
		int width = wm.getDefaultDisplay().getWidth();

		// width / 2 is integer division before the 28 is subtracted. Example: width 720 gives 360
		// - 28 = 332, and 332 / 268 * 180 ≈ 222.99, which the int cast below makes 222.
		double paramsWidth = (width / 2) - 28;

		double paramsHeight = (paramsWidth / 268.0) * 180.0;

		// 特定控件的自适应
		if (width == 320) {
			paramsWidth = 145;
			paramsHeight = 98;
		}

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				(int) paramsWidth, (int) paramsHeight);
		// The layout params are set on every bind, so recycled cells are resized as well.
		convertView.setLayoutParams(params);

		return convertView;
	}

	class ViewHolder {
		public ImageView imageView;
		public TextView textView;
	}

}
