/*
 * Runs AsynImageLoader against an HTTP server on a free local port that has a handler only for
 * /img/pic1.png. The test checks four things. The placeholder appears at once, and a decoded
 * bitmap replaces it after the download. A URL that fails keeps its placeholder. The bytes are
 * saved under Hgive_ListView, where MapDepotGridAdapter finds them after the server has stopped.
 */
package pts.PhoneGap.namespace_2085.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pts.PhoneGap.namespace_2085.R;
import pts.PhoneGap.namespace_2085.adapter.MapDepotGridAdapter;
import pts.PhoneGap.namespace_2085.model.MapDepotItemBean;

/** Job 16: placeholder first, then the downloaded image, kept where the adapters look first. */
@RunWith(RobolectricTestRunner.class)
public class AsynImageLoaderTest {

	private static int shownRes(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsPlaceholderThenDownloadedImageAndKeepsIt() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/photo_prodetail.png"));
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Only this path has a handler, so gone.png gets an error status, openStream throws, and
		// that loader keeps its placeholder.
		server.createContext("/img/pic1.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort() + "/img/";
		Context context = RuntimeEnvironment.getApplication();
		try {
			ImageView missing = new ImageView(context);
			// index_no is used here so that this view's placeholder can be told apart from the
			// other view's photo_null.
			new AsynImageLoader().showImageAsyn(missing, base + "gone.png", R.drawable.index_no);
			ImageView image = new ImageView(context);
			new AsynImageLoader().showImageAsyn(image, base + "pic1.png", R.drawable.photo_null);
			// Checked straight away, because the placeholder is set before the worker thread
			// starts.
			assertEquals(R.drawable.photo_null, shownRes(image));
			// Up to 50 rounds of 100 ms, about five seconds. Each sleep lets the download thread
			// run, and each idle runs the setImageBitmap it posted.
			for (int i = 0; i < 50 && shownRes(image) == R.drawable.photo_null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(image.getDrawable() instanceof BitmapDrawable);
			// -1 confirms that the drawable was decoded from bytes and did not come from a
			// resource.
			assertEquals(-1, shownRes(image));
			// A failed download must leave the placeholder the view started with.
			assertEquals(R.drawable.index_no, shownRes(missing));
		} finally {
			server.stop(0);
		}
		// Stored under the URL's last path segment, pic1.png.
		File kept = new File(Environment.getExternalStorageDirectory(), "Hgive_ListView/pic1.png");
		// The saved file must match the served PNG byte for byte, so the cache holds the raw body.
		assertArrayEquals(png, Files.readAllBytes(kept.toPath()));

		// With the server gone, an adapter shows the kept file.
		MapDepotItemBean bean = new MapDepotItemBean();
		// Same URL as before, so its last segment matches the saved file.
		bean.setThumbnail(base + "pic1.png");
		ImageView cell = (ImageView) new MapDepotGridAdapter(context, Arrays.asList(bean))
				.getView(0, null, new ListView(context));
		// With the server already stopped, the bitmap can only have come from the kept file.
		assertEquals(-1, shownRes(cell));
	}
}
