/*
 * Binds a list of GuideNewsListBean items to rows that show an image, title and digest, reusing
 * the content page row layout. Rows are recycled through a ViewHolder tag. A non-null thumbnail is
 * shown from a local copy under the Hgive_ListView folder on external storage if one exists, or
 * else loaded by AsynImageLoader with photo_null as the placeholder. A null thumbnail shows
 * photo_null directly.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.control.AsynImageLoader;
import pts.PhoneGap.namespace_2085.model.GuideNewsListBean;

public class HomeGuideNewsListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<GuideNewsListBean> list_guideNewsListBeans = null;
	private AsynImageLoader asynImageLoader;

	/**
	 * Leaves both the list and the image loader null, so getCount is 0 and no rows are drawn.
	 */
	public HomeGuideNewsListAdapter(Context context) {

		this.mContext = context;
		inflater = LayoutInflater.from(mContext);

	}

	/**
	 * Only this constructor creates the AsynImageLoader needed for thumbnails not on disk. It
	 * keeps a reference to the caller's list.
	 */
	public HomeGuideNewsListAdapter(Context context,
			List<GuideNewsListBean> list_guideNewsListBeans) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.list_guideNewsListBeans = list_guideNewsListBeans;
		asynImageLoader = new AsynImageLoader();

	}

	@Override
	public int getCount() {

		return list_guideNewsListBeans != null ? list_guideNewsListBeans
				.size() : 0;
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
		// A null convertView gets a freshly inflated row and a holder of its child views. A
		// recycled view reuses the holder stored in its tag.
		ViewHolder viewHolder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.layout_listitem_contentpage, null);

			viewHolder = new ViewHolder();

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_contentpage_listitem);

			viewHolder.tv_contentpage_title = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_title);

			viewHolder.tv_contentpage_digest = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_digest);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_guideNewsListBeans != null) {
			GuideNewsListBean guideNewsListBean = list_guideNewsListBeans
					.get(position);

			if (guideNewsListBean.getThumbnail() != null) {

				// 读本地缓存
				String[] str2 = guideNewsListBean.getThumbnail().split("/");
				// Example: the thumbnail "img/news/01.jpg" is looked up as <external
				// storage>/Hgive_ListView/01.jpg.
				String filePath = Environment.getExternalStorageDirectory()
						+ "/Hgive_ListView/" + str2[str2.length - 1];

				File mfile = new File(filePath);
				if (mfile.exists()) {
					Log.v("AAAAA", "本地图片");

					// A file that cannot be decoded yields null and leaves the current image
					// unchanged.
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					if (null != bm) {
						viewHolder.imageView.setImageBitmap(bm);
					}
				} else {
					try {
						// Loader exceptions are swallowed so the title and digest are still set.
						asynImageLoader.showImageAsyn(viewHolder.imageView,
								guideNewsListBean.getThumbnail(),
								R.drawable.photo_null);
					} catch (Exception e) {

					}
				}
				// Both branches set the image view VISIBLE explicitly.
				viewHolder.imageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imageView.setImageResource(R.drawable.photo_null);
				viewHolder.imageView.setVisibility(View.VISIBLE);
			}

			// A null title or digest shows empty text, not what a recycled row already had.
			if (guideNewsListBean.getTitle() != null) {
				viewHolder.tv_contentpage_title.setText(guideNewsListBean
						.getTitle());
			} else {
				viewHolder.tv_contentpage_title.setText("");
			}
			if (guideNewsListBean.getDigest() != null) {
				viewHolder.tv_contentpage_digest.setText(guideNewsListBean
						.getDigest());
			} else {
				viewHolder.tv_contentpage_digest.setText("");
			}

		}

		return convertView;
	}

	class ViewHolder {
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
		public ImageView imageView;
	}

}
