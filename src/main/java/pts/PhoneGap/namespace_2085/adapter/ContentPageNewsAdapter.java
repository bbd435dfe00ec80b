/*
 * Binds a list of NewsListItemBean items to rows showing a thumbnail, title, digest and add time.
 * Rows are recycled through a ViewHolder tag. For a usable thumbnail, a local copy is read first
 * from the Hgive_ListView folder on external storage, keyed by the thumbnail's last path segment.
 * Otherwise the image is fetched by AsynImageLoader, with photo_contentpage_1 as the placeholder.
 * setNewsList swaps the backing list without notifying the view.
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
import pts.PhoneGap.namespace_2085.model.NewsListItemBean;

public class ContentPageNewsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<NewsListItemBean> list_newsListItemBeans = null;
	private AsynImageLoader asynImageLoader;

	/**
	 * Creates the image loader that every row without a local copy uses. Keeps a reference to the
	 * caller's list.
	 */
	public ContentPageNewsAdapter(Context context,
			List<NewsListItemBean> list_newsListItemBeans) {

		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.list_newsListItemBeans = list_newsListItemBeans;
		asynImageLoader = new AsynImageLoader();

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list_newsListItemBeans != null ? list_newsListItemBeans.size()
				: 0;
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

		ViewHolder viewHolder;

		// A new row is inflated and its four child views are cached in a holder. A recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_listitem_news, null);
			viewHolder = new ViewHolder();

			viewHolder.image_news_listitem = (ImageView) convertView
					.findViewById(R.id.image_news_listitem);

			viewHolder.tv_news_listitem_title = (TextView) convertView
					.findViewById(R.id.tv_news_listitem_title);
			viewHolder.tv_news_listitem_addTime = (TextView) convertView
					.findViewById(R.id.tv_news_listitem_addtime);
			viewHolder.tv_news_listitem_digest = (TextView) convertView
					.findViewById(R.id.tv_news_listitem_digest);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_newsListItemBeans != null) {

			// Each bean's thumbnail must be non-null, because the check below calls trim on it.
			NewsListItemBean newsListItemBean = list_newsListItemBeans
					.get(position);

            // A blank thumbnail, or the literal text "null", skips image loading and clears the
            // ImageView, which a recycled row may still fill.
            if( !newsListItemBean.getThumbnail().trim().equals("")  &&   !newsListItemBean.getThumbnail().trim().equals("null")  ){			
				
				// 读本地缓存
				String[] str2 = newsListItemBean.getThumbnail().split("/");
				// Example: "x/y/pic.png" gives the file name "pic.png", which is read from
				// <external storage>/Hgive_ListView/pic.png.
				String filePath = Environment.getExternalStorageDirectory()
						+ "/Hgive_ListView/" + str2[str2.length - 1];
	
				File mfile = new File(filePath);
				if (mfile.exists()) {
					Log.v("AAAAA", "本地图片");
	
					// A file that cannot be decoded yields null and leaves the current image in
					// place.
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					if (null != bm) {
						viewHolder.image_news_listitem.setImageBitmap(bm);
					}
				} else {
					try {
						// Loader exceptions are swallowed so the text fields are still filled.
						asynImageLoader.showImageAsyn(
								viewHolder.image_news_listitem,
								newsListItemBean.getThumbnail(),
								R.drawable.photo_contentpage_1);
					} catch (Exception e) {
					}
	
				}
				
            } else {
				viewHolder.image_news_listitem.setImageDrawable(null);
            }
			// The three text fields are set on every bind, which overwrites any values left from a
			// recycled row.
			viewHolder.tv_news_listitem_title.setText(newsListItemBean
					.getTitle());

			viewHolder.tv_news_listitem_digest.setText(newsListItemBean
					.getDigest());
			viewHolder.tv_news_listitem_addTime.setText(newsListItemBean
					.getAddTime());

		}

		return convertView;
	}

	class ViewHolder {

		public ImageView image_news_listitem;
		public TextView tv_news_listitem_title;
		public TextView tv_news_listitem_addTime;
		public TextView tv_news_listitem_digest;

	}

	public void setNewsList(List<NewsListItemBean> list_newsListItemBeans)

	{
		// The caller must call notifyDataSetChanged for the new list to show.
		this.list_newsListItemBeans = list_newsListItemBeans;
	}

}
