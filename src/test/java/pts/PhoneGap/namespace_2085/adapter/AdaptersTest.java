/*
 * Checks every list and grid adapter by calling getView against a bare parent and reading the
 * views of the row it returns. Thumbnails point at NO_SERVER, so their downloads fail and the
 * placeholder resource stays. shownRes reports which drawable resource an ImageView got, and -1
 * means a bitmap not built from a resource. Reuse is checked by passing an old row back as
 * convertView. The cache and screen-size cases set up a file or screen qualifiers before building.
 */
package pts.PhoneGap.namespace_2085.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.model.GuideNewsListBean;
import pts.PhoneGap.namespace_2085.model.MapDepotItemBean;
import pts.PhoneGap.namespace_2085.model.MerchantListItemBean;
import pts.PhoneGap.namespace_2085.model.NewTobuyCOLUMNItemBean;
import pts.PhoneGap.namespace_2085.model.NewTobuyListItemBean;
import pts.PhoneGap.namespace_2085.model.NewTradeCOLUMNItemBean;
import pts.PhoneGap.namespace_2085.model.NewTradeListItemBean;
import pts.PhoneGap.namespace_2085.model.NewsListItemBean;
import pts.PhoneGap.namespace_2085.model.PosterBean;

/** Jobs 5-15: each adapter shows its beans in the views of its row layout. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	/** Nothing listens here, so a thumbnail that is not cached fails to load and keeps its placeholder. */
	private static final String NO_SERVER = "http://localhost:1/pic.png";
	/**
	 * Robolectric's application context, enough to inflate the row layouts.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Serves only as the parent that rows inflate against.
	 */
	private final ListView list = new ListView(context);

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Robolectric records the resource id a drawable came from, and a bitmap decoded from bytes
	 * reports -1.
	 */
	private static int shownRes(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tradeListShowsRowsAndRemoves() {
		List<NewTradeListItemBean> beans = new ArrayList<>();
		for (String title : new String[] { "大米", "小麦" }) {
			NewTradeListItemBean bean = new NewTradeListItemBean();
			bean.setTitle(title);
			bean.setDigest(title + "简介");
			bean.setPrice("12元");
			bean.setThumbnail(NO_SERVER);
			beans.add(bean);
		}
		ContentPageAdapter adapter = new ContentPageAdapter(context, beans);
		// A null convertView makes the adapter inflate a fresh row.
		View row = adapter.getView(0, null, list);
		assertEquals("大米", text(row, R.id.tv_contentpage_listitem_title));
		assertEquals("大米简介", text(row, R.id.tv_contentpage_listitem_digest));
		assertEquals("12元", text(row, R.id.tv_contentpage_listitem_price));
		// photo_null is the placeholder shown while the thumbnail load fails in the background.
		assertEquals(R.drawable.photo_null,
				shownRes((ImageView) row.findViewById(R.id.image_contentpage_listitem)));
		// After remove(0), the old row is passed back as convertView, so the test also checks that
		// a reused row takes the new first title, 小麦.
		adapter.remove(0);
		assertEquals(1, adapter.getCount());
		assertEquals("小麦", text(adapter.getView(0, row, list),
				R.id.tv_contentpage_listitem_title));
	}

	@Test
	public void columnTitleListShowsTitleAndRemoves() {
		List<NewTradeCOLUMNItemBean> beans = new ArrayList<>();
		for (String title : new String[] { "农产品", "机械" }) {
			NewTradeCOLUMNItemBean bean = new NewTradeCOLUMNItemBean();
			bean.setTitle(title);
			beans.add(bean);
		}
		ContentPageAdapterone adapter = new ContentPageAdapterone(context, beans);
		// Removing first checks that getView reads the shortened list, so index 0 is now 机械.
		adapter.remove(0);
		assertEquals(1, adapter.getCount());
		assertEquals("机械", text(adapter.getView(0, null, list), R.id.textView1));
	}

	@Test
	public void newsListShowsTextsAndSkipsNullThumbnail() {
		NewsListItemBean bean = new NewsListItemBean();
		bean.setTitle("行情");
		bean.setDigest("价格上涨");
		bean.setAddTime("2013-05-01");
		// The string "null", not a null reference, marks a missing thumbnail here, and the
		// expected image has no drawable at all.
		bean.setThumbnail("null");
		View row = new ContentPageNewsAdapter(context, Arrays.asList(bean))
				.getView(0, null, list);
		assertEquals("行情", text(row, R.id.tv_news_listitem_title));
		assertEquals("价格上涨", text(row, R.id.tv_news_listitem_digest));
		assertEquals("2013-05-01", text(row, R.id.tv_news_listitem_addtime));
		assertNull(((ImageView) row.findViewById(R.id.image_news_listitem))
				.getDrawable());
	}

	@Test
	public void homeGridCellIsSizedFromScreenWidth() {
		PosterBean bean = new PosterBean();
		bean.setTitle("海报");
		bean.setThumbnail(NO_SERVER);
		HomeGridViewAdapter adapter = new HomeGridViewAdapter(context,
				Arrays.asList(bean));
		GridView grid = new GridView(context);
		// A GridView parent gives the cell layout params that the adapter sets from the screen
		// width.
		View cell = adapter.getView(0, null, grid);
		assertEquals("海报", text(cell, R.id.tv_griditem));
		// index_no is this adapter's placeholder, unlike the photo_null the list adapters use.
		assertEquals(R.drawable.index_no,
				shownRes((ImageView) cell.findViewById(R.id.image_griditem)));
		// The default 320 px screen takes the fixed size; any other width keeps 268:180.
		assertEquals(145, cell.getLayoutParams().width);
		assertEquals(98, cell.getLayoutParams().height);
		// A 720dp-wide screen at the default density; the expected height follows from the width
		// by 180/268: 332 × 180 / 268 = 222.98, kept as 222.
		RuntimeEnvironment.setQualifiers("w720dp-h1280dp");
		// Passing the old cell back checks that a reused cell is sized again for the new width.
		cell = adapter.getView(0, cell, grid);
		assertEquals(332, cell.getLayoutParams().width);
		assertEquals(222, cell.getLayoutParams().height);
	}

	@Test
	public void guideNewsListShowsPhotoNullForNoThumbnail() {
		GuideNewsListBean bean = new GuideNewsListBean();
		bean.setTitle("指南");
		bean.setDigest("入门");
		// No thumbnail is set, so it stays null, and this adapter is expected to show photo_null
		// rather than an empty image.
		View row = new HomeGuideNewsListAdapter(context, Arrays.asList(bean))
				.getView(0, null, list);
		assertEquals("指南", text(row, R.id.tv_contentpage_listitem_title));
		assertEquals("入门", text(row, R.id.tv_contentpage_listitem_digest));
		assertEquals(R.drawable.photo_null,
				shownRes((ImageView) row.findViewById(R.id.image_contentpage_listitem)));
	}

	@Test
	public void mapDepotGridShowsPhotoNullForBlankThumbnail() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Hgive_ListView");
		dir.mkdirs();
		// The cached copy is named depot.png to match the last segment of the first bean's URL,
		// the name under which AsynImageLoader stores a download.
		Files.copy(Paths.get("src/main/res/drawable/photo_prodetail.png"),
				new File(dir, "depot.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
		MapDepotItemBean cached = new MapDepotItemBean();
		// Gives a URL ending in depot.png on the dead port, so only the cached file can supply the
		// image.
		cached.setThumbnail(NO_SERVER.replace("pic", "depot"));
		MapDepotItemBean bean = new MapDepotItemBean();
		// A single space counts as a blank thumbnail.
		bean.setThumbnail(" ");
		MapDepotGridAdapter adapter = new MapDepotGridAdapter(context,
				Arrays.asList(cached, bean));
		ImageView cell = (ImageView) adapter.getView(0, null, new GridView(context));
		// -1 means the cell shows a bitmap read from the cached file, not a resource.
		assertEquals(-1, shownRes(cell));
		// A recycled cell shows its new item, not the cached image it had.
		cell = (ImageView) adapter.getView(1, cell, new GridView(context));
		assertEquals(R.drawable.photo_null, shownRes(cell));
		// 320 / 3 + 10 = 116 wide, 116 / 268 * 180 = 77 high.
		assertEquals(116, cell.getLayoutParams().width);
		assertEquals(77, cell.getLayoutParams().height);
	}

	@Test
	public void merchantListShowsVipBadgeFor99Only() {
		List<MerchantListItemBean> beans = new ArrayList<>();
		for (int vipId : new int[] { 99, 98 }) {
			MerchantListItemBean bean = new MerchantListItemBean();
			bean.setCompany("粮油公司");
			bean.setTel("0571-1234567");
			bean.setAddress("杭州");
			bean.setThumbnail(NO_SERVER);
			// 99 and 98 sit side by side so that the test shows the badge depends on the exact
			// value 99.
			bean.setVipId(vipId);
			beans.add(bean);
		}
		MerchantListAdapter adapter = new MerchantListAdapter(context, beans);
		View row = adapter.getView(0, null, list);
		assertEquals("粮油公司", text(row, R.id.tv_merchant_listitem_title));
		assertEquals("0571-1234567", text(row, R.id.tv_merchant_listitem_phone));
		assertEquals("杭州", text(row, R.id.tv_merchant_listitem_address));
		assertEquals(View.VISIBLE, row.findViewById(R.id.image_company_vip)
				.getVisibility());
		// Reusing the VIP row for the non-VIP bean checks that the badge is set to GONE again, not
		// left visible.
		row = adapter.getView(1, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.image_company_vip)
				.getVisibility());
	}

	@Test
	public void tobuyColumnListShowsTitle() {
		NewTobuyCOLUMNItemBean bean = new NewTobuyCOLUMNItemBean();
		bean.setTitle("求购粮食");
		// The column adapter uses textView1, the same id as ContentPageAdapterone's rows.
		assertEquals("求购粮食", text(new NewTobuyCOLUMNAdapter(context, Arrays
				.asList(bean)).getView(0, null, list), R.id.textView1));
	}

	@Test
	public void tobuyListShowsTitleContactAndTel() {
		NewTobuyListItemBean bean = new NewTobuyListItemBean();
		bean.setTitle("求购大豆");
		bean.setContact("王先生");
		bean.setTel("13800000000");
		View row = new NewTobuyListAdapter(context, Arrays.asList(bean))
				.getView(0, null, list);
		assertEquals("求购大豆", text(row, R.id.tv_newtobuy_listitem_title));
		assertEquals("王先生", text(row, R.id.tv_newtobuy_listitem_contact));
		assertEquals("13800000000", text(row, R.id.tv_newtobuy_listitem_tel));
		// The contact hint label is fixed text from the row layout, not a bean field.
		assertEquals("联系人：", text(row, R.id.tv_newtobuy_listitem_contact_hint));
	}

	@Test
	public void galleryShowsAnImageAUrlAndKeepsASelectionThatStays()
			throws Exception {
		Gallery gallery = new Gallery(context);
		// Three URLs give three gallery items, and each shows photo_null while its download fails.
		ProdetailGalleryAdapter adapter = new ProdetailGalleryAdapter(context,
				new String[] { NO_SERVER, NO_SERVER, NO_SERVER });
		assertEquals(3, adapter.getCount());
		assertEquals(R.drawable.photo_null,
				shownRes((ImageView) adapter.getView(1, null, gallery)));

		// GalleryOnItemSelectedListener is an inner class, so it has to be created through an
		// adapter instance.
		ProdetailGalleryAdapter.GalleryOnItemSelectedListener listener = adapter.new GalleryOnItemSelectedListener();
		// Two selections in quick succession; only the later one, position 2, is expected to take
		// effect.
		listener.onItemSelected(gallery, null, 1, 1);
		listener.onItemSelected(gallery, null, 2, 2);
		Field showing = listener.getClass().getDeclaredField("showingIndex");
		showing.setAccessible(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Right after the selections, showingIndex is still -1, so the change does not happen
		// synchronously.
		assertEquals(-1, showing.getInt(listener));
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		// After about 600 ms and another drain, showingIndex holds 2, the last selection.
		assertEquals(2, showing.getInt(listener));
	}

	@Test
	public void sampleProduceListShowsStringArrayRows() {
		String[] titles = context.getResources().getStringArray(
				R.array.str_array_contentpage_title);
		// The rows come from the string array resource, so the expected count and title are read
		// from that same array.
		TestProduceAdapter adapter = new TestProduceAdapter(context);
		assertEquals(titles.length, adapter.getCount());
		View row = adapter.getView(1, null, list);
		assertEquals(titles[1], text(row, R.id.tv_contentpage_listitem_title));
		// Row 1 is expected to show the second sample picture, photo_contentpage_2.
		assertEquals(R.drawable.photo_contentpage_2,
				shownRes((ImageView) row.findViewById(R.id.image_contentpage_listitem)));
	}
}
