/*
 * Holds the single title string of one NewTobuyCOLUMNAdapter row.
 */
package pts.PhoneGap.namespace_2085.model;

public class NewTobuyCOLUMNItemBean {
	private String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
