/*
 * Exposes a chip to accessibility services as virtual views: id 0 for the chip itself and id 1 for
 * its close icon. getVisibleVirtualViews decides which ids exist, and onPopulateNodeForVirtualView
 * fills in each node's description, bounds, click action and enabled state.
 */
package chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.VirtualViewHelper;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip owner, Chip host) {
        super(host);
        this.chip = owner;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        int virtualViewId;
        list.add(0);
        Rect rect = Chip.K;
        Chip chip = this.chip;
        if (!chip.c()) {
            return;
        }
        ChipContentDrawable chipDrawable = chip.s;
        if (chipDrawable != null && chipDrawable.closeIconShown) {
            virtualViewId = 1;
        } else {
            virtualViewId = 0;
        }
        if (virtualViewId != 0 && chip.v != null) {
            list.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node) {
        AccessibilityNodeInfo info = node.info;
        CharSequence contentDescription = "";
        // Every id other than 1 gets an empty description and the Chip.K bounds, so only the
        // close-icon node carries a description, an action and the enabled state.
        if (virtualViewId != 1) {
            info.setContentDescription("");
            info.setBoundsInParent(Chip.K);
            return;
        }
        Chip chip = this.chip;
        // An explicit close-icon description wins. Otherwise a string resource is formatted with
        // the chip text, or with an empty string when the text is null or empty, and the result is
        // trimmed.
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            info.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int descriptionRes = 2131886321;
            Object[] formatArgs = new Object[1];
            if (!TextUtils.isEmpty(text)) {
                contentDescription = text;
            }
            formatArgs[0] = contentDescription;
            info.setContentDescription(context.getString(descriptionRes, formatArgs).trim());
        }
        info.setBoundsInParent(Chip.a(chip));
        node.addAction(NodeAction.CLICK);
        info.setEnabled(chip.isEnabled());
    }
}
