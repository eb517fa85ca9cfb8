/*
 * Single-method interface whose onFinished takes no arguments and returns nothing.
 */
package app.packageinfo;

public interface Callback {
	void onFinished();
}
