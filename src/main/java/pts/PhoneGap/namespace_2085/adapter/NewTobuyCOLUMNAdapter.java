/*
 * Shows one title per NewTobuyCOLUMNItemBean in rows inflated from layout_listitem_news_one. A
 * ViewHolder is kept as each row's tag so recycled rows reuse the looked-up TextView.
 * updataNewtobuyList replaces the backing list, which getCount and getView then read.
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
import pts.PhoneGap.namespace_2085.model.NewTobuyCOLUMNItemBean;

public class NewTobuyCOLUMNAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Null means an empty list: getCount returns 0.
	 */
	private List<NewTobuyCOLUMNItemBean> list_newTobuyCOLUMNItemBeans = null;

	public NewTobuyCOLUMNAdapter(Context context,
			List<NewTobuyCOLUMNItemBean> list) {

		mContext = context;

		inflater = LayoutInflater.from(mContext);

		list_newTobuyCOLUMNItemBeans = list;


	}

	@Override
	public int getCount() {

		return (list_newTobuyCOLUMNItemBeans != null) ? list_newTobuyCOLUMNItemBeans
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

		ViewHolder viewHolder;
		// A null convertView means no row is available for reuse, so one is inflated and its
		// holder stored as the tag for later calls.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_listitem_news_one,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_newTobuyCOLUMNItemBeans != null) {

			NewTobuyCOLUMNItemBean newTobuyCOLUMNItemBean = list_newTobuyCOLUMNItemBeans
					.get(position);
			viewHolder.textView1.setText(newTobuyCOLUMNItemBean.getTitle());

		}

		return convertView;
	}

	// 动态更新ListView
	public void updataNewtobuyList(List<NewTobuyCOLUMNItemBean> list) {

		// Replaces the reference only; the caller has to call notifyDataSetChanged for visible
		// rows to change.
		list_newTobuyCOLUMNItemBeans = list;

	}

	class ViewHolder {

		public TextView textView1;

	}

}
