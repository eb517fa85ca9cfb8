/*
 * Handles five menu actions for a SearchMenuHolder, chosen by the actionId fixed at construction.
 * They are: compose a support email, open one of three fixed web pages, or show the premium dialog
 * with the root activity's billing manager. Each case returns true, marking the click as handled.
 */
package app.ui3;

import android.app.Activity;
import android.view.MenuItem;

import io.valmevel.dmme.activities.RootActivity;

import app.search.SearchMenuHolder;

import app.billing.BillingManager;
import app.navigation.RootActivityHelper;

import dialogs.PremiumDialog;

import links.SupportLinkActions;
import links.SupportLinks;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * 0 to 3 pick the email and link actions; any other value, including a negative one, opens the
     * premium dialog.
     */
    public final int actionId;
    public final SearchMenuHolder owner;


    public MenuItemClickListener(SearchMenuHolder owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (actionId) {
            case 0:
            {
                SearchMenuHolder target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                // The owner's activity field is cast to Activity, and Intrinsics then throws if it
                // is null.
                Activity activity = (Activity) target.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                // Passes a fixed subject and an empty body.
                SupportLinkActions.sendEmail(activity, "DM Me support", "");
            }
                return true;
            case 1:
            {
                SearchMenuHolder target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                Activity activity = (Activity) target.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                // The three link branches differ only in the fixed URL passed to openUrl.
                SupportLinkActions.openUrl(activity, "https://translate.example/collaboration/project/000000");
            }
                return true;
            case 2:
            {
                SearchMenuHolder target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                Activity activity = (Activity) target.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                SupportLinkActions.openUrl(activity, "https://reddit.com/r/ExampleApp");
            }
                return true;
            case 3:
            {
                SearchMenuHolder target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                Activity activity = (Activity) target.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                SupportLinkActions.openUrl(activity, "https://play.google.com/store/apps/details?id=com.example.app");
            }
                return true;
            default:
            {
                SearchMenuHolder target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                // getRootActivity may return null; the item is then still reported as handled, but
                // no dialog opens.
                RootActivity rootActivity = RootActivityHelper.getRootActivity();
                if (rootActivity != null) {
                    BillingManager billingManager = rootActivity.getBillingManager();
                    PremiumDialog.show((Activity) target.activity, billingManager);
                }
            }
                return true;
        }
    }
}
