/*
 * Click handler for the app-selection screen with three actions chosen by mode. Mode 0 saves the
 * current app order and moves on to the root activity. Mode 1 resets the list to the order
 * sortSenders returns. Any other mode opens an email for requesting a new app.
 */
package app.navigation;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import app.prefs.AppSettings;
import links.SupportLinkActions;

import io.valmevel.dmme.activities.RootActivity;
import io.valmevel.dmme.activities.SocialSelect;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SocialSelectClickListener implements View.OnClickListener {

    public final SocialSelect select;

    public final int mode;

    public SocialSelectClickListener(SocialSelect select, int mode) {
        this.mode = mode;
        this.select = select;
    }

    @Override
    public final void onClick(View view) {
        SocialSelect select = this.select;

        switch (mode) {
            case 0:
                int i = SocialSelect.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(select, "this$0");

                AppSettings prefs = select.getPrefs();
                ArrayList appsOrder = select.getAdapter().items;
                // Stores the order under apps_order and sets appsOrderChanged, so code reading the
                // settings state can tell the order was changed.
                prefs.store.putList("apps_order", appsOrder);
                prefs.state.appsOrderChanged = true;
                select.finish();
                BaseBundle extras = select.getIntent().getExtras();
                // Only a from_intro extra equal to Boolean.TRUE counts. Missing extras, a missing
                // key or any other value give false, and that result is passed on to the root
                // activity.
                boolean fromIntro = extras != null ? Intrinsics.areEqual(extras.get("from_intro"), Boolean.TRUE) : false;

                Intent main = new Intent(select, RootActivity.class);
                main.putExtra("from_intro", fromIntro);
                select.startActivity(main);
                break;

            case 1:
                i = SocialSelect.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(select, "this$0");

                ArrayList sortedOrder = select.sortSenders(null);
                // Replaces the adapter's list and then refreshes it so the screen shows the new
                // order.
                select.getAdapter().items = sortedOrder;
                select.getAdapter().refresh();
                break;

            default:
                i = SocialSelect.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(select, "this$0");

                SupportLinkActions.sendEmail(select, "Add App To DM Me", "");
                break;
        }
    }
}
