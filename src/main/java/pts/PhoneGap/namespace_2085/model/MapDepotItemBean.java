/*
 * Carries only the thumbnail URL of one depot grid cell.
 */
package pts.PhoneGap.namespace_2085.model;

public class MapDepotItemBean {
	private String thumbnail;
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
