// Stand-in for the rating dialog library (awesome-app-rating, not served here): the prompt. It
// asks for stars; a rating that meets the threshold thanks, a lower one opens the feedback box.
// "Later" resets the launch count and the day count and arms the show-again thresholds; "never"
// (offered after laterClicksBeforeNever "later" clicks) stops the prompt for good.
package Q4;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class RateDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RateDialogOptions options = (RateDialogOptions) requireArguments().getSerializable("DialogOptions");
        Activity activity = requireActivity();
        SharedPreferences prefs = activity.getSharedPreferences("awesome_app_rate", 0);
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(options.title.textId)
                .setMessage(options.messageId)
                .setView(stars)
                .setPositiveButton(options.confirmButton.textId, (dialog, which) -> rated(activity, options, prefs, stars.getRating()))
                .setNeutralButton(options.laterButton.textId, (dialog, which) -> prefs.edit()
                        .putBoolean("dialog_show_later", true)
                        .putLong("timestamp", System.currentTimeMillis())
                        .putInt("launch_times", 0)
                        .putInt("later_button_clicks", prefs.getInt("later_button_clicks", 0) + 1)
                        .apply());
        if (options.laterNeverButton != null && prefs.getInt("later_button_clicks", 0) >= options.laterClicksBeforeNever) {
            builder.setNegativeButton(options.laterNeverButton.textId, (dialog, which) -> prefs.edit().putBoolean("dialog_do_not_show_again", true).apply());
        }
        setCancelable(options.cancelable);
        return builder.create();
    }

    private static void rated(Activity activity, RateDialogOptions options, SharedPreferences prefs, float rating) {
        prefs.edit().putBoolean("dialog_agreed", true).apply();
        if (rating >= (options.ratingThreshold - 1) / 2f) {
            Toast.makeText(activity, options.thanksMessage, Toast.LENGTH_LONG).show();
            return;
        }
        EditText text = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(options.feedbackButton.textId)
                .setMessage(options.feedbackMessageId)
                .setView(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (options.feedbackButton.listener != null) {
                        options.feedbackButton.listener.onClick(text.getText().toString());
                    }
                })
                .setNegativeButton(options.noFeedbackButton.textId, null)
                .show();
    }
}
