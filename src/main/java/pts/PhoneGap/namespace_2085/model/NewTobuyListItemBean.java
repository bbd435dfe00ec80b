/*
 * Holds one NewTobuyListAdapter row's title, contact and phone text. The strings are stored
 * unchecked, and each one is shown in its own TextView.
 */
package pts.PhoneGap.namespace_2085.model;

public class NewTobuyListItemBean {
	private String title;
	private String contact;
	private String tel;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
}
