package app.support;

import android.app.Activity;

import data.Record;

import links.SupportLinkActions;

import java.lang.ref.WeakReference;

/**
 * Holds the main screen: through a weak reference for its start-up checks, or directly to send the
 * rating prompt's feedback to support by mail.
 */
public final class ActivityHolder implements Record {
    public final Object reference;
    /**
     * transient keeps the Activity out of Java serialization of this record.
     */
    public final transient Activity activity;

    /**
     * This form leaves activity null; only the direct form gives onFeedback an activity to mail
     * from.
     */
    public ActivityHolder(int kind, WeakReference reference) {
        this.reference = reference;
        this.activity = null;
    }

    public ActivityHolder(Activity activity) {
        this.reference = null;
        this.activity = activity;
    }

    @Override
    public void onFeedback(String text) {
        SupportLinkActions.sendEmail(activity, "DM Me support", text);
    }
}
