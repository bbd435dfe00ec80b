/*
 * Supplies a grid with one fixed-size ImageView per MapDepotItemBean thumbnail. getView sizes new
 * cells from the screen width. It then picks one of three image sources: a placeholder when the
 * thumbnail text is blank or the word null, a same-named file under Hgive_ListView on external
 * storage when that file exists, and otherwise AsynImageLoader, which gets photo_null as its
 * fallback. Only the two-argument constructor sets the list and the loader. With the one-argument
 * constructor getCount stays 0, so the grid shows no cells.
 */
package pts.PhoneGap.namespace_2085.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.control.AsynImageLoader;
import pts.PhoneGap.namespace_2085.model.MapDepotItemBean;

public class MapDepotGridAdapter extends BaseAdapter {
	
	private Context mContext;
	private DisplayMetrics displaysMetrics;
	private int[] images = {R.drawable.photo_mapdepot,R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot,R.drawable.photo_mapdepot,R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot};
	/**
	 * Null until the two-argument constructor runs; getCount treats null as an empty grid.
	 */
	private List<MapDepotItemBean> list_mapDepotItemBeans = null;
	private AsynImageLoader asynImageLoader;

	public MapDepotGridAdapter(Context context) {
		
		mContext = context;
	}
	
	public MapDepotGridAdapter(Context context,List<MapDepotItemBean> list) {
		
		mContext = context;

		list_mapDepotItemBeans = list;
		
		asynImageLoader = new AsynImageLoader();
		
	}

	@Override
	public int getCount() {
		
		return (list_mapDepotItemBeans != null)? list_mapDepotItemBeans.size() : 0;
		
	}

	@Override
	public Object getItem(int position) {
		
		 return  position;

	}

	@Override
	public long getItemId(int position) {
		
		return  position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageView imageView =null;
		
		
		if(convertView == null){
			
        	WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);

          int  width = wm.getDefaultDisplay().getWidth();
        	
          // Each cell is a third of the screen width plus 10 px, and its height follows a 268:180
          // ratio. For example, a width of 1080 gives 1080/3+10 = 370 wide and 370/268*180 ≈ 248.5
          // high, cast to 248. A recycled cell keeps the size it was given when it was created.
          double  paramsWidth=( width / 3 )+10;
          
          double  paramsHeight= (paramsWidth/268)*180;
          
          
		imageView = new ImageView(mContext);
		
		imageView.setLayoutParams(new AbsListView.LayoutParams((int)paramsWidth, (int)paramsHeight));// 根据屏幕宽度设置每个item的宽度和高度（这里全部设为一样了）
	

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);// 图片的缩放方式，这里为居中缩放
        }else{
        	imageView = (ImageView) convertView;
        }
		
		if(list_mapDepotItemBeans != null){
			
			MapDepotItemBean mapDepotItemBean = list_mapDepotItemBeans.get(position);

			
			// Both blank text and the literal text null count as no thumbnail, so the cell gets
			// the placeholder without touching storage or the network.
			if(mapDepotItemBean.getThumbnail().trim().equals("")||mapDepotItemBean.getThumbnail().trim().equals("null")){
				imageView.setImageResource(R.drawable.photo_null);
			}else{
				
		      	// The cache file name is the last path segment of the thumbnail, e.g. img/a/b.jpg
		      	// gives b.jpg, so two thumbnails ending in the same name share one file.
		      	String[] str2 = mapDepotItemBean.getThumbnail().split("/");
				
				String filePath = Environment.getExternalStorageDirectory()
						+ "/Hgive_ListView/" + str2[str2.length - 1];

				File mfile = new File(filePath);

				// 如果sd卡中存在该图片则加载sd卡中的图片
				if (mfile.exists()) {
					Log.v("AAAAA", "本地图片");
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					
					if(bm != null){
						imageView.setImageBitmap(bm);
					}
					
				} else {
					
				try {
					// Only reached when no cached file exists; exceptions from the loader are
					// caught and dropped, leaving the view as it was.
					asynImageLoader.showImageAsyn(imageView, mapDepotItemBean.getThumbnail(),
							R.drawable.photo_null);
				} catch (Exception e) {
				}

				}
				
			
			}
	
		}
		
		return imageView;
	}

}
