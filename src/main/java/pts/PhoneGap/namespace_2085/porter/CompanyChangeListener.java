/*
 * Callback contract of six void methods, where only changeTo carries data: an int index and a
 * string parameter.
 */
package pts.PhoneGap.namespace_2085.porter;

public interface CompanyChangeListener {
	public void returnCompanyDetail();
	public void returnCompanyProduce();
	public void returnCompanyTobuy();
	public void changeTo(int index, String param);
	public void returnTradeProdetail();
	public void remoteLoadMap();
}
