/*
 * Holds one merchant row: company, phone, address, thumbnail URL and an integer VIP id, all stored
 * without checks.
 */
package pts.PhoneGap.namespace_2085.model;

public class MerchantListItemBean {
	private String company;
	private String tel;
	private String address;
	private String thumbnail;
	private int vipId;
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	/**
	 * AdaptersTest expects the VIP badge to be visible only when this is 99 and hidden for 98. An
	 * unset id is 0.
	 */
	public int getvipId() {
		return vipId;
	}
	public void setVipId(int vipId) {
		this.vipId = vipId;
	}
}
