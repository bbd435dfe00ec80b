/*
 * Holds one news row: title, digest, time added and thumbnail URL, all plain strings. The time is
 * shown as given, not parsed. AdaptersTest expects the literal thumbnail "null" to leave the image
 * empty.
 */
package pts.PhoneGap.namespace_2085.model;

public class NewsListItemBean {
	private String title;
	private String digest;
	private String addTime;
	private String thumbnail;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDigest() {
		return digest;
	}
	public void setDigest(String digest) {
		this.digest = digest;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
