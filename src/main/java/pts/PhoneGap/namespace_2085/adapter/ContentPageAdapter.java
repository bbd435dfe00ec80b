/*
 * Binds a list of NewTradeListItemBean items to rows that show an image, title, digest and price.
 * getView inflates a row only when no recycled view is given and caches its child views in a
 * ViewHolder stored as the view's tag. For the image, it first looks for a local copy named after
 * the thumbnail's last path segment under the Hgive_ListView folder on external storage. If there
 * is none, it asks AsynImageLoader to load the thumbnail, with photo_null as the placeholder.
 * remove calls notifyDataSetChanged, but updateNewtradeList does not, so callers of the latter
 * must notify the adapter themselves.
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
import pts.PhoneGap.namespace_2085.model.NewTradeListItemBean;

public class ContentPageAdapter extends BaseAdapter {

	private Context mContext;
	private String[] titles;
	private String[] digests;
	private LayoutInflater inflater;
	private List<NewTradeListItemBean> list_newListItemBeans = null;

	private AsynImageLoader asynImageLoader;

	private int[] images = new int[] { R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4, R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4 };

	/**
	 * Loads the title and digest string arrays but leaves the list and the image loader null, so
	 * getCount returns 0 and no rows are drawn.
	 */
	public ContentPageAdapter(Context context) {

		this.mContext = context;
		inflater = LayoutInflater.from(mContext);

		titles = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_title);
		digests = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_digest);

	}

	/**
	 * Only this constructor creates the AsynImageLoader that getView needs for thumbnails not yet
	 * on disk. It keeps a reference to the caller's list rather than a copy of its own.
	 */
	public ContentPageAdapter(Context context,
			List<NewTradeListItemBean> list_newListItemBeans) {
		this.mContext = context;
		asynImageLoader = new AsynImageLoader();
		inflater = LayoutInflater.from(mContext);
		this.list_newListItemBeans = list_newListItemBeans;

	}

	@Override
	public int getCount() {

		// A null list counts as empty.
		return list_newListItemBeans != null ? list_newListItemBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewTradeListItemBean newTradeListItemBean = null;
		if (list_newListItemBeans.get(position) != null) {
			newTradeListItemBean = list_newListItemBeans.get(position);
		}

		ViewHolder viewHolder;
		// Inflating with a null parent and tagging the holder means the findViewById lookups run
		// once per row view, not on every bind.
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

			viewHolder.tv_contentpage_price = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_price);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		viewHolder.tv_contentpage_title.setText(newTradeListItemBean.getTitle());
		viewHolder.tv_contentpage_digest.setText(newTradeListItemBean
				.getDigest());
		viewHolder.tv_contentpage_price.setText(newTradeListItemBean.getPrice());

		if (list_newListItemBeans != null) {
			// Example: the thumbnail "a/b/c.jpg" splits to the last segment "c.jpg", which is
			// looked up as <external storage>/Hgive_ListView/c.jpg. A thumbnail with no slash uses
			// the whole string as the file name.
			String[] str2 = newTradeListItemBean.getThumbnail().split("/");
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Hgive_ListView/" + str2[str2.length - 1];
			File mfile = new File(filePath);
			if (mfile.exists()) {
				Log.v("AAAAA", "本地图片");

				// decodeFile returns null for a file it cannot decode. In that case the ImageView
				// keeps whatever image it already had.
				Bitmap bm = BitmapFactory.decodeFile(filePath);
				if (null != bm) {
					viewHolder.imageView.setImageBitmap(bm);
				}
			} else {
				try {
					// Any exception from the loader is swallowed, so the row still shows its text.
					asynImageLoader.showImageAsyn(viewHolder.imageView,
							newTradeListItemBean.getThumbnail(),
							R.drawable.photo_null);
				} catch (Exception e) {
				}
			}
			
			viewHolder.tv_contentpage_title.setText(newTradeListItemBean.getTitle());
			viewHolder.tv_contentpage_digest.setText(newTradeListItemBean
					.getDigest());
			viewHolder.tv_contentpage_price.setText(newTradeListItemBean.getPrice());

		}

		return convertView;
	}

	class ViewHolder {
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
		public TextView tv_contentpage_price;
		public ImageView imageView;
	}

	/**
	 * The position must be a valid index into the list; the list view is then redrawn.
	 */
	public void remove(int position) {
		list_newListItemBeans.remove(position);
		notifyDataSetChanged();// 重新加载适配器里面的每个item
	}

	public void updateNewtradeList(List<NewTradeListItemBean> list_newtrade)

	{

		this.list_newListItemBeans = list_newtrade;

	}

}
