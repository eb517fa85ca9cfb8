/*
 * Runnable that makes special buttons on the owner's binding invisible. actionId 0 hides both the
 * configure-app and edit-contact buttons; any other value hides only the configure-app button.
 */
package app.ui3;

import android.view.View;

import app.binding.ContactsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialButtonHideTask implements Runnable {
    public final int actionId;
    public final SpecialButtons owner;
    public SpecialButtonHideTask(SpecialButtons owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
            {
                SpecialButtons target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ContactsBinding binding = target.binding;
                // Each null check runs just before its own view changes. If the edit-contact
                // button is null, the configure-app button is already hidden when the check
                // throws.
                Intrinsics.checkNotNullExpressionValue(binding.specialButtonConfigureApp, "specialButtonConfigureApp");
                View view = binding.specialButtonConfigureApp;
                // INVISIBLE keeps the button's layout space, unlike GONE, so neighbouring views do
                // not shift.
                view.setVisibility(View.INVISIBLE);
                Intrinsics.checkNotNullExpressionValue(binding.specialButtonEditContact, "specialButtonEditContact");
                View view2 = binding.specialButtonEditContact;
                view2.setVisibility(View.INVISIBLE);
            }
                return;
            default:
            {
                SpecialButtons target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ContactsBinding binding = target.binding;
                Intrinsics.checkNotNullExpressionValue(binding.specialButtonConfigureApp, "specialButtonConfigureApp");
                View view = binding.specialButtonConfigureApp;
                view.setVisibility(View.INVISIBLE);
            }
                return;
        }
    }
}
