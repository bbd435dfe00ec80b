/*
 * Single-method callback passing an int result view index and a string parameter.
 */
package pts.PhoneGap.namespace_2085.porter;

public interface SearchChangeToListener {
	public void searchResultChangeTo(int resultViewIndex, String param);
}
