package links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a support mail or a web page.
 */
public final class SupportLinkActions {
    public static void sendEmail(Activity activity, String subject, String body) {
        // A bare mailto: URI with ACTION_SENDTO offers only mail apps; subject and body travel as
        // extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
