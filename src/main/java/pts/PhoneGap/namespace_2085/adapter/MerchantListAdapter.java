/*
 * Binds MerchantListItemBean entries to rows inflated from layout_listitem_merchant, showing
 * company, phone, address, a badge image and a thumbnail. New rows get a ViewHolder stored as the
 * view tag, so recycled rows skip the findViewById lookups. The thumbnail comes from a same-named
 * file under Hgive_ListView on external storage when present, and otherwise from AsynImageLoader
 * with photo_null as the fallback. setMerchantList swaps the backing list, and getCount and
 * getView read whichever list is current.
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
import pts.PhoneGap.namespace_2085.model.MerchantListItemBean;

public class MerchantListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * May be null, in which case getCount reports 0 rows.
	 */
	private List<MerchantListItemBean> list_merchantListItems = null;
	private AsynImageLoader asynImageLoader;

	public MerchantListAdapter(Context context,
			List<MerchantListItemBean> list) {

		mContext = context;

		inflater = LayoutInflater.from(mContext);

		list_merchantListItems = list;
		
		asynImageLoader = new AsynImageLoader();

	}

	@Override
	public int getCount() {

		return (list_merchantListItems != null) ? list_merchantListItems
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
		// Rows are built once and then reused. The holder set as the tag here is what the else
		// branch reads back, so every reused view must have come from this adapter.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_listitem_merchant,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageView_merchant_listitem = (ImageView) convertView
					.findViewById(R.id.image_merchant_listitem);
			viewHolder.image_company_vip = (ImageView) convertView
					.findViewById(R.id.image_company_vip);
			viewHolder.tv_merchant_title = (TextView) convertView
					.findViewById(R.id.tv_merchant_listitem_title);
			viewHolder.tv_merchant_phone = (TextView) convertView
					.findViewById(R.id.tv_merchant_listitem_phone);
			viewHolder.tv_merchant_address = (TextView) convertView
					.findViewById(R.id.tv_merchant_listitem_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_merchantListItems != null) {

			MerchantListItemBean merchantListItemBean = list_merchantListItems
					.get(position);

			viewHolder.tv_merchant_title.setText(merchantListItemBean
					.getCompany());
			viewHolder.tv_merchant_phone
					.setText(merchantListItemBean.getTel());
			viewHolder.tv_merchant_address.setText(merchantListItemBean
					.getAddress());

			// 判断会员卡是否显示
			if (merchantListItemBean.getvipId() == 99) {
				// Only a vipId of exactly 99 shows the badge; any other value uses GONE so the
				// badge takes no space. Both branches set visibility, so a recycled row never
				// keeps the previous row's badge state.
				viewHolder.image_company_vip.setVisibility(View.VISIBLE);
			} else {
				viewHolder.image_company_vip.setVisibility(View.GONE);
			}

		
			// The last segment after splitting on / names the cached file, e.g. shop/logo.png
			// gives logo.png.
			String[] str2 = merchantListItemBean.getThumbnail().split("/");
			
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Hgive_ListView/" + str2[str2.length - 1];

			File mfile = new File(filePath);

			// 如果sd卡中存在该图片则加载sd卡中的图片
			if (mfile.exists()) {
				Log.v("AAAAA", "本地图片");
				Bitmap bm = BitmapFactory.decodeFile(filePath);
				
				if(bm != null){
					viewHolder.imageView_merchant_listitem.setImageBitmap(bm);
				}
				
			} else {
				
			try {
				// Used when no cached file exists; any exception is swallowed and the image view
				// keeps its current content.
				asynImageLoader.showImageAsyn(viewHolder.imageView_merchant_listitem, merchantListItemBean.getThumbnail(),
						R.drawable.photo_null);
			} catch (Exception e) {
			}

			}
			
		
		}

		return convertView;
	}

	// 更新ListView
	public void setMerchantList(List<MerchantListItemBean> list) {

		// Only the reference is replaced; the list does not redraw until the caller calls
		// notifyDataSetChanged on this adapter.
		list_merchantListItems = list;

	}

	/**
	 * Caches the five child views of one row, so getView looks them up once per inflated row.
	 */
	class ViewHolder {
		public ImageView image_company_vip;
		public ImageView imageView_merchant_listitem;
		public TextView tv_merchant_title;
		public TextView tv_merchant_phone;
		public TextView tv_merchant_address;

	}

}
