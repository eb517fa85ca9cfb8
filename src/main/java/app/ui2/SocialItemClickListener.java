/*
 * Handles a tap on one entry of the social-options popup: it passes the chosen app entry, together
 * with a contact record, to the launcher of a contacts screen, then closes the popup. The fragment
 * and record come from the item listener stored on the OneTimeLaunch view, and a launch also needs
 * a current RootActivity.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.ads.qD;

import app.contacts.ui2.ContactsFragment;
import app.launch.LaunchLogic;
import app.model.AppEntry;
import app.model.ContactRecord;
import app.navigation.RootActivityHelper;
import app.popup.PopupListWindow;
import kotlin.jvm.internal.Intrinsics;

import io.valmevel.dmme.activities.RootActivity;
import io.valmevel.dmme.views.OneTimeLaunch;

import java.util.ArrayList;

public final class SocialItemClickListener implements AdapterView.OnItemClickListener {
    public final OneTimeLaunch activity;
    public final ArrayList options;
    public final PopupListWindow popup;

    public SocialItemClickListener(OneTimeLaunch activity, ArrayList arraylist, PopupListWindow popupWindow)
    {
    this.activity = activity;
    options = arraylist;
    popup = popupWindow;
    }


    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
            int flag = OneTimeLaunch.FLAG;
            OneTimeLaunch onetimelaunch;
            RootActivity rootActivity;
            onetimelaunch = activity;
            Intrinsics.checkNotNullParameter(onetimelaunch, "this$0");
            // Position i indexes options directly, so the list must hold the adapter's items in
            // the same order.
            Intrinsics.checkNotNullParameter(options, "$options");
            Intrinsics.checkNotNullParameter(popup, "$listPopupWindow");
            // Without an item listener, or without a current RootActivity, nothing is launched but
            // the popup is still dismissed below.
            SocialItemListener listener = onetimelaunch.itemListener;
            if (listener != null) {
                AppEntry socialItem = ((SocialEntry) options.get(i)).socialItem;
                // The listener is cast to qD, and its fields p and q are read as the
                // ContactsFragment and the ContactRecord to act on.
                qD delegate = (qD) listener;
                Intrinsics.checkNotNullParameter(socialItem, "socialItem");
                ContactsFragment fragment = (ContactsFragment) delegate.p;
                fragment.getClass();
                ContactRecord record = (ContactRecord) delegate.q;
                Intrinsics.checkNotNullParameter(record, "contact");
                RootActivity.Companion.getClass();
                rootActivity = RootActivityHelper.current();
                if (rootActivity != null) {
                    LaunchLogic launch = fragment.launcher;
                    // An unset launcher throws here, before popup.dismiss, so the popup stays open
                    // in that case.
                    if (launch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("launcher");
                        throw null;
                    }
                    // The entry type picks the launch mode: type 2 sets the first flag, type 3 the
                    // second, any other value neither. Example: type 3 gives (false, true).
                    int type = socialItem.type;
                    boolean callBool = type == 2;
                    boolean contactBool = type == 3;
                    launch.launch(record, rootActivity, socialItem.target, callBool, contactBool);
                }
            }
            popup.dismiss();



    }
}
