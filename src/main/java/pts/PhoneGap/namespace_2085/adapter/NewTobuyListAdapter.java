/*
 * Binds NewTobuyListItemBean entries to rows inflated from layout_listitem_newtobuy, filling in
 * title, contact and phone text. Each inflated row carries a ViewHolder as its tag, so recycled
 * rows skip the view lookups. updataNewtobuyList swaps the list that getCount and getView read.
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
import pts.PhoneGap.namespace_2085.model.NewTobuyListItemBean;

public class NewTobuyListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Null is allowed and shows as zero rows.
	 */
	private List<NewTobuyListItemBean> list_newTobuyListItemBeans = null;

	public NewTobuyListAdapter(Context context,
			List<NewTobuyListItemBean> list) {

		mContext = context;

		inflater = LayoutInflater.from(mContext);

		list_newTobuyListItemBeans = list;


	}

	@Override
	public int getCount() {

		return (list_newTobuyListItemBeans != null) ? list_newTobuyListItemBeans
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
		// Inflates the row and caches the five TextViews only when no recycled row is offered;
		// later calls read the holder back from the tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_listitem_newtobuy,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tv_newtobuy_contact = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_contact);
			viewHolder.tv_newtobuy_tel = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_tel);
			viewHolder.tv_newtobuy_title = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_title);
			viewHolder.tv_newtobuy_contact_hint = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_contact_hint);
			viewHolder.tv_newtobuy_tel_hint = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_tel_hint);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_newTobuyListItemBeans != null) {

			NewTobuyListItemBean newTobuyListItemBean = list_newTobuyListItemBeans
					.get(position);

			// All three text fields are rewritten on every bind, so a recycled row shows only the
			// current item's values.
			viewHolder.tv_newtobuy_tel.setText(newTobuyListItemBean.getTel());
			viewHolder.tv_newtobuy_contact.setText(newTobuyListItemBean
					.getContact());
			viewHolder.tv_newtobuy_title.setText(newTobuyListItemBean.getTitle());

		}

		return convertView;
	}

	// 动态更新ListView
	public void updataNewtobuyList(List<NewTobuyListItemBean> list) {

		// Only the reference changes; call notifyDataSetChanged afterwards so the list redraws.
		list_newTobuyListItemBeans = list;

	}

	/**
	 * Holds the looked-up TextViews of one row.
	 */
	class ViewHolder {

		public TextView tv_newtobuy_tel;
		public TextView tv_newtobuy_contact;
		public TextView tv_newtobuy_title;
		public TextView tv_newtobuy_contact_hint;
		public TextView tv_newtobuy_tel_hint;

	}

}
