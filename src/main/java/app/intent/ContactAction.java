/*
 * Action run for a contact from an activity, given an id and phone number.
 */
package app.intent;

import android.app.Activity;

public interface ContactAction {
    void perform(Activity context, Long id, String phoneNumber);
}
