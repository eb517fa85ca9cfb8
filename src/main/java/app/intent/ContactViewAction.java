/*
 * Opens a contact data row in a chosen app through a VIEW intent. The MIME type comes from merged
 * lookup tables keyed by package name. The voice and video variants first require the call
 * permission.
 */
package app.intent;

import collections.CollectionUtils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import app.packageinfo.PackageRegistryState;
import app.packageinfo.DefaultPackages;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import logging.Logger;

public final class ContactViewAction implements ContactAction {
    public final String app;
    public final boolean normalize;
    public final boolean voiceCall;
    public final boolean videoCall;

    public ContactViewAction(String app, boolean normalize, boolean voiceCall, boolean videoCall, int defaults) {
        // bits set in defaults replace the matching argument with its default value
        normalize = (defaults & 2) != 0 ? true : normalize;
        // For example, defaults 6 sets bits 2 and 4, so normalize becomes true and voiceCall
        // false, while videoCall keeps its argument.
        voiceCall = (defaults & 4) != 0 ? false : voiceCall;
        videoCall = (defaults & 8) != 0 ? false : videoCall;
        this.app = app;
        this.normalize = normalize;
        this.voiceCall = voiceCall;
        this.videoCall = videoCall;
    }

    @Override
    public final void perform(final Activity activity, final Long id, final String phoneNumber) {
        boolean voiceCall = this.voiceCall;
        boolean videoCall = this.videoCall;
        if (voiceCall | videoCall) {
            // Without CALL_PHONE it requests the permission with code 1 and returns, so nothing
            // opens on this call.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 1);
                return;
            }
        }
        String app = this.app;
        // With the permission missing, the method returns before reaching this check on id.
        if (id == null) {
            throw new IllegalStateException("id is null");
        }
        // Video wins over voice. Each branch merges two maps and looks up the package, so a
        // package found in neither gives a type ending in "null".
        String mimeType = "vnd.android.cursor.item/" + ((String) (videoCall ? CollectionUtils.plus(DefaultPackages.videoCallTypes, PackageRegistryState.tertiaryTypes).get(app) : voiceCall ? CollectionUtils.plus(DefaultPackages.voiceCallTypes, PackageRegistryState.secondaryTypes).get(app) : CollectionUtils.plus(PackageRegistryState.primaryTypes, DefaultPackages.profileTypes).get(app)));
        final Uri withAppendedId = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id.longValue());
        Logger.mark();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(withAppendedId, mimeType);
        // Normalizing lowercases the URI scheme and the MIME type.
        if (this.normalize) {
            intent.setDataAndTypeAndNormalize(withAppendedId, mimeType);
        } else {
            intent.setDataAndType(withAppendedId, mimeType);
        }
        // Restricting the intent to the package delivers it only to that app.
        intent.setPackage(app);
        Logger.log(intent.toString());
        activity.startActivity(intent);
    }
}
