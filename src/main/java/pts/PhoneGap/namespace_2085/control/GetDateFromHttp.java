/*
 * Fetches data over HTTP. obtainData does a GET and decodes a 2xx body as UTF-8. readAll drains
 * any stream into a byte array and is also used by AsynImageLoader for image downloads.
 */
package pts.PhoneGap.namespace_2085.control;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetDateFromHttp {

	/**
	 * HTTP GET of url. Returns the reply's body ("" when empty); a failed connection or a reply
	 * that is not 2xx throws IOException.
	 */
	public String obtainData(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			return new String(readAll(conn.getInputStream()), "UTF-8");
		} finally {
			// Runs after success, after a bad status and after a read failure alike, so the
			// connection is always released.
			conn.disconnect();
		}
	}

	/**
	 * Package-private. It closes the stream it is given even when a read fails.
	 */
	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads up to 4096 bytes at a time; a 10000-byte body arrives in reads of 4096, 4096 and
		// 1808.
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
