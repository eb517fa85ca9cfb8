/*
 * Single-method interface that receives one SenderItem per onItemLoaded call.
 */
package app.packageinfo;

import io.valmevel.dmme.utils.loader.SenderItem;

public interface ItemListener {
	void onItemLoaded(SenderItem item);
}
