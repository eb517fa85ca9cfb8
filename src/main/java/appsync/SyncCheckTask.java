/*
 * Runs one of two deferred checks as a Callable, chosen by kind: kind 0 scans the default app
 * order for an app whose contact sync is not set up, and any other kind runs a billing check. The
 * target and extra objects are cast to whatever the chosen branch needs, so callers must pair them
 * with the matching kind.
 */
package appsync;

import app.billing.BillingManager;

import app.prefs.AppSettings;
import app.prefs.SettingsHolder;


import apps.PackageFilter;

import checks.BillingCheck;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;

import app.util.AppHelpers;

import io.valmevel.dmme.activities.RootActivity;

import sync.SyncAccounts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import app.model.AppEntry;
import kotlin.collections.CollectionsKt;

public final class SyncCheckTask implements Callable {
   /**
    * Selects the branch in call(): 0 for the sync scan, every other value for the billing check.
    */
   public final int kind;
   public final Object target;
   public final Object extra;

   public SyncCheckTask(Object target, int kind, Object extra) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final Object call() {
      Object it = this.extra;
      Object next = this.target;
      ArrayList result;
      switch (this.kind) {
         case 0:
            // Returns a list with the first app whose contact sync is not fully set up, or null if there is none
            RootActivity activity = (RootActivity) next;
            AppSettings prefs = (AppSettings) it;
            SettingsHolder.getInstance(activity).isSmsEnabled();
            // The label lets a match in the inner ignore-list loop skip straight to the next app.
            go:
            for (AppEntry entry : (ArrayList<AppEntry>) AppHelpers.defaultAppsOrder(activity, false)) {
               // The ignore list is reread for every app; a null or empty list ignores nothing.
               ArrayList ignored = prefs.cache.getOrder("apps_ignore_issues_sync");
               if (ignored != null) {
                  if (!ignored.isEmpty()) {
                     Iterator iterator = ignored.iterator();

                     while (true) {
                        if (!iterator.hasNext()) {
                           break;
                        }

                        Object element = iterator.next();
                        AppEntry ignoredEntry = (AppEntry) element;
                        if (Intrinsics.areEqual(ignoredEntry.packageName, entry.packageName)) {
                           continue go;
                        }
                     }
                  }
               }

               String packageName = entry.packageName;
               Intrinsics.checkNotNullParameter(packageName, "packageName");
               // An app counts as set up only when global auto-sync is on, the package passes the
               // filter, contacts sync is automatic for its account, and that account exists;
               // failing any one falls through to the return below. For example, with master sync
               // off, the first app not on the ignore list is returned.
               if (ContentResolver.getMasterSyncAutomatically() && PackageFilter.accepts(activity, packageName)) {
                  if (ContentResolver.getSyncAutomatically(SyncAccounts.accountFor(activity, packageName), "com.android.contacts")) {
                     if (SyncAccounts.accountFor(activity, packageName) != null) {
                        continue;
                     }
                  }
               }

               result = CollectionsKt.arrayListOf(new AppEntry[]{entry});
               return result;
            }

            // Reached when every app was ignored or set up, including when the order is empty.
            return null;
         // Here target is the check and extra is the manager it runs against.
         default:
            BillingCheck check = (BillingCheck) next;
            Intrinsics.checkNotNullParameter(check, "$check");
            BillingManager helper = (BillingManager) it;
            Intrinsics.checkNotNullParameter(helper, "this$0");

            return check.run(helper);
      }
   }
}
