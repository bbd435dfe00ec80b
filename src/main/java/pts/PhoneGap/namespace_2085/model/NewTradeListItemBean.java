/*
 * Holds one ContentPageAdapter row: title, digest, price and thumbnail URL. The price is text, so
 * a unit such as "元" stays part of it, and the adapter shows it as given.
 */
package pts.PhoneGap.namespace_2085.model;

public class NewTradeListItemBean {
	private String title;
	private String digest;
	private String price;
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
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
