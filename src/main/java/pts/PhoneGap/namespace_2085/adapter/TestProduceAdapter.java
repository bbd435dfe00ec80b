/*
 * Fills a list from fixed resources: titles and digests come from string arrays and images from a
 * fixed drawable array, all indexed by row position. Rows are inflated from
 * layout_listitem_contentpage once and reused through a ViewHolder stored as the tag.
 */
package pts.PhoneGap.namespace_2085.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pts.PhoneGap.namespace_2085.R;

public class TestProduceAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Holds 8 entries and getView indexes it by position, so str_array_contentpage_title must have
	 * at most 8 items or a row past the end throws ArrayIndexOutOfBoundsException.
	 */
	private int[] images = { R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4, R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4 };

	private String[] titles;
	private String[] digests;

	public TestProduceAdapter(Context context) {

		mContext = context;
		inflater = LayoutInflater.from(mContext);

		// Both arrays are read once here. The row count follows the title array, so the digest
		// array needs at least as many entries.
		titles = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_title);

		digests = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_digest);

	}

	@Override
	public int getCount() {

		return titles.length;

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
		// Only a null convertView triggers inflation and lookups; otherwise the holder saved in
		// the tag is reused.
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

		// Image and title share the digest's position, e.g. position 5 gives photo_contentpage_2
		// and the sixth title.
		viewHolder.imageView.setImageResource(images[position]);

		viewHolder.tv_contentpage_title.setText(titles[position]);
		// The digest comes from str_array_contentpage_digest. Price is set to empty text on every
		// bind, so a recycled row never carries over earlier text.
		viewHolder.tv_contentpage_digest.setText(digests[position]);
		viewHolder.tv_contentpage_price.setText("");

		return convertView;
	}

	/**
	 * Holds one row's image view and its three text views.
	 */
	class ViewHolder {
		public ImageView imageView;
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
		public TextView tv_contentpage_price;

	}

}
