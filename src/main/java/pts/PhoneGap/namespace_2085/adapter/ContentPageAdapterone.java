/*
 * Shows the titles of a list of NewTradeCOLUMNItemBean items, one TextView per row, and reuses
 * recycled rows through a ViewHolder tag. The list may be null, which makes the count 0, until a
 * constructor or updateNewtradeList supplies one. remove deletes an entry and refreshes the view;
 * updateNewtradeList only swaps the list reference.
 */
package pts.PhoneGap.namespace_2085.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.model.NewTradeCOLUMNItemBean;

public class ContentPageAdapterone extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<NewTradeCOLUMNItemBean> list_newCOLUMNItemBeans = null;

	/**
	 * Leaves the list null, so nothing is shown until updateNewtradeList is called and the adapter
	 * is notified.
	 */
	public ContentPageAdapterone(Context context) {

		this.mContext = context;
		inflater = LayoutInflater.from(mContext);

	}

	public ContentPageAdapterone(Context context,
			List<NewTradeCOLUMNItemBean> list_newCOLUMNItemBeans) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.list_newCOLUMNItemBeans = list_newCOLUMNItemBeans;

	}

	@Override
	public int getCount() {

		return list_newCOLUMNItemBeans != null ? list_newCOLUMNItemBeans.size()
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

		NewTradeCOLUMNItemBean newTradeCOLUMNItemBean = null;
		// The framework calls getView only for positions below getCount, which is nonzero only
		// when a list is set.
		if (list_newCOLUMNItemBeans.get(position) != null) {
			newTradeCOLUMNItemBean = list_newCOLUMNItemBeans.get(position);
		}

		ViewHolder viewHolder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.layout_listitem_news_one, null);

		viewHolder = new ViewHolder();

			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);

			// The holder is stored as the tag so a recycled row skips the findViewById lookup.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		viewHolder.textView1.setText(newTradeCOLUMNItemBean.getTitle());

		return convertView;
	}

	class ViewHolder {
		public TextView textView1;
	}

	/**
	 * The position must be a valid index into the list. notifyDataSetChanged makes the list view
	 * redraw every row.
	 */
	public void remove(int position) {
		list_newCOLUMNItemBeans.remove(position);
		notifyDataSetChanged();// 重新加载适配器里面的每个item
	}

	public void updateNewtradeList(List<NewTradeCOLUMNItemBean> list_newtradeCOLUMN)

	{
		// Does not call notifyDataSetChanged.
		this.list_newCOLUMNItemBeans = list_newtradeCOLUMN;
	}

}
