/*
 * Single-method callback passing a source string and an int item.
 */
package pts.PhoneGap.namespace_2085.porter;

public interface SmallPosterChangeToListener {
	public void smallPosterChangeTo(String from, int item);
}
