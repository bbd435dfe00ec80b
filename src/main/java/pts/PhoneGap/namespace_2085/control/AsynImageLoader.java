/*
 * Loads a remote image into an ImageView without blocking the UI. The placeholder is set on the
 * calling thread. A worker thread then reads the whole body, saves it under Hgive_ListView and
 * decodes it. The bitmap is posted back to the main looper.
 */
package pts.PhoneGap.namespace_2085.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Shows a placeholder at once, then downloads the image off the main thread, keeps it in
 * Hgive_ListView on external storage (where the adapters look first) and shows it.
 */
public class AsynImageLoader {

	/**
	 * Call on the main thread, because the placeholder is set on the view directly.
	 */
	public void showImageAsyn(final ImageView imageView, final String url,
			int resId) {
		imageView.setImageResource(resId);
		new Thread(new Runnable() {
			public void run() {
				try {
					byte[] data = GetDateFromHttp.readAll(new URL(url)
							.openStream());
					// The file takes the URL's last path segment, so ".../img/pic1.png" is kept as
					// pic1.png, and two URLs that end in the same name share one file.
					String[] str2 = url.split("/");
					File dir = new File(Environment.getExternalStorageDirectory(),
							"Hgive_ListView");
					dir.mkdirs();
					FileOutputStream out = new FileOutputStream(new File(dir,
							str2[str2.length - 1]));
					// The bytes are written before decoding, so the file is kept even when they
					// are not an image.
					try {
						out.write(data);
					} finally {
						out.close();
					}
					final Bitmap bm = BitmapFactory.decodeByteArray(data, 0,
							data.length);
					// decodeByteArray returns null for data it cannot decode, and the placeholder
					// then stays.
					if (bm != null) {
						// An ImageView may only be changed on the main thread, hence the post.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bm);
							}
						});
					}
				} catch (IOException e) {
					// 下载失败时保留占位图
					Log.w("AsynImageLoader", "load failed: " + url, e);
				}
			}
		}).start();
	}
}
