/*
 * Starts a direct phone call or an SMS compose screen for a number, chosen by kind; the contact id
 * is not used.
 */
package app.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import io.valmevel.dmme.R;

public final class PhoneOrSmsAction implements ContactAction {
    public final int kind;

    public PhoneOrSmsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void perform(Activity activity, Long id, String phoneNumber) {
        switch (kind) {
            // Kind 0 calls at once with ACTION_CALL, which needs CALL_PHONE. If the permission is
            // missing, it requests it and returns without calling.
            case 0:
                // A null number shows a long toast instead of launching anything, in both
                // branches.
                if (phoneNumber == null) {
                    Toast.makeText(activity, R.string.no_phone_number, Toast.LENGTH_LONG).show();
                    return;
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 1);
                    return;
                } else {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:".concat(phoneNumber)));
                    activity.startActivity(intent);
                    return;
                }
            // Any other kind opens an SMS composer through SENDTO with an smsto: URI.
            default:
                if (phoneNumber == null) {
                    Toast.makeText(activity, R.string.no_phone_number, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    activity.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("smsto:".concat(phoneNumber))));
                    return;
                }
        }
    }
}
