/*
 * Plain data holder with an int key and four string fields that start as null, read and written
 * only through matching getters and setters that do no checks.
 */
package pts.PhoneGap.namespace_2085.model;

public class CertiBean {
	private int id;//主键
	private String certification = null;//资质名称
	private String recordpeople = null;//认证人
	private String recordof = null;
	private String webappname = null;
	/**
	 * Each getter returns exactly what was last set, so an unset id reads as 0 and an unset string
	 * as null.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getWebappname() {
		return webappname;
	}
	public void setWebappname(String webappname) {
		this.webappname = webappname;
	}
	public String getCertification() {
		return certification;
	}
	public void setCertification(String certification) {
		this.certification = certification;
	}
	public String getRecordpeople() {
		return recordpeople;
	}
	public void setRecordpeople(String recordpeople) {
		this.recordpeople = recordpeople;
	}
	public String getRecordof() {
		return recordof;
	}
	public void setRecordof(String recordof) {
		this.recordof = recordof;
	}
}
