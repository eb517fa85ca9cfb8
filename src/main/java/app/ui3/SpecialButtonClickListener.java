/*
 * Turns a click into a call to SpecialButtons.run with one of three fixed keys chosen by actionId.
 * It passes the pin key for 0, the configure-app key for 1, and the edit-contact key for any other
 * value.
 */
package app.ui3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialButtonClickListener implements View.OnClickListener {

    /**
     * Values other than 0 and 1, including negatives, fall through to the edit-contact key.
     */
    public final int actionId;
    public final SpecialButtons owner;
    public SpecialButtonClickListener(SpecialButtons owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
            {
                SpecialButtons target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                SpecialButtons.run(target, "special_button_pin");
            }
                return;
            case 1:
            {
                SpecialButtons target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                SpecialButtons.run(target, "special_button_config_app");
            }
                return;
            default:
            {
                SpecialButtons target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                SpecialButtons.run(target, "special_button_edit_contact");
            }
                return;
        }
    }
}
