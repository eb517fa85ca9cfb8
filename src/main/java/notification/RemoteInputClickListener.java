package notification;

import intrinsics.Checks;

import compat.NotificationAction;
import compat.RemoteInputData;
import compat.RemoteInputDataResults;
import compat.RemoteInputResults;
import compat.RemoteInputSource;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import handling.NotificationHandler;
import handling.NotificationHandlerCompanion;

/**
 * Sends the text typed in the reply field to a notification action's PendingIntent, then restores
 * the reply views.
 */
public final class RemoteInputClickListener implements View.OnClickListener {
	
	public final RemoteInputData remoteInput;
	public final NotificationViewHolder holder;
	public final RemoteInputData[] remoteInputs;
	public final NotificationAction action;
	public final NotificationAdapter owner;
	public final model.NotificationItem notification;
	
	public RemoteInputClickListener(
		RemoteInputData remoteInput,
		NotificationViewHolder holder,
		RemoteInputData[] remoteInputs,
		NotificationAction action,
		NotificationAdapter owner,
		model.NotificationItem notification
	) {
		this.remoteInput = remoteInput;
		this.holder = holder;
		this.remoteInputs = remoteInputs;
		this.action = action;
		this.owner = owner;
		this.notification = notification;
	}
	
	@Override
	public final void onClick(View v) {
		NotificationViewHolder currentHolder = this.holder;
		RemoteInputData[] currentInputs = this.remoteInputs;
		NotificationAction currentAction = this.action;
		NotificationAdapter currentOwner = this.owner;
		model.NotificationItem currentNotification = this.notification;
		
		Checks.checkNotNullParameter(currentHolder, "$holder");
		LinearLayout replyContainer = currentHolder.replyContainer;
		
		Checks.checkNotNullParameter(currentInputs, "$remoteInputs");
		
		Checks.checkNotNullParameter(currentAction, "$action");
		
		Checks.checkNotNullParameter(currentOwner, "this$0");
		
		Checks.checkNotNullParameter(currentNotification, "$notification");
		Intent intent = new Intent();
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the intent may start an
		// activity outside an activity context.
		intent.addFlags(268435456);
		Bundle bundle = new Bundle();
		String replyResultKey = this.remoteInput.resultKey;
		TextInputLayout replyInput = currentHolder.replyInput;
		EditText editText = replyInput.getEditText();
		// A missing EditText puts a null reply under the result key.
		bundle.putCharSequence(replyResultKey, editText != null ? editText.getText() : null);
		int sdkInt = Build.VERSION.SDK_INT;
		// From API 26 one call adds every remote input at once; below that each input is handled
		// separately so data results survive.
		if (sdkInt >= 26) {
			RemoteInputResults.addResultsToIntent(RemoteInputData.toPlatform(currentInputs), intent, bundle);
		} else {
			// Older platforms: the reply results are merged into the intent's clip data by hand
			Bundle resultsBundle = RemoteInputResults.getResultsFromIntent(intent);
			int flags;
			if (sdkInt >= 28) {
				// The results source is read before the loop because each addResultsToIntent call
				// can replace the clip data holding it.
				flags = RemoteInputSource.getResultsSource(intent);
			} else {
				Intent clipDataIntent = RemoteInputData.getClipDataIntent(intent);
				if (clipDataIntent == null) {
					flags = 0;
				} else {
					flags = clipDataIntent.getExtras().getInt("android.remoteinput.resultsSource", 0);
				}
			}
			// Results already present on the intent are kept, with the new reply overriding
			// entries under the same key.
			if (resultsBundle != null) {
				resultsBundle.putAll(bundle);
				bundle = resultsBundle;
			}
			
			for (RemoteInputData input : currentInputs) {
				String inputKey = input.resultKey;
				Map dataResults;
				if (Build.VERSION.SDK_INT >= 26) {
					dataResults = RemoteInputDataResults.getDataResultsFromIntent(intent, inputKey);
				} else {
					Intent clipDataIntent = RemoteInputData.getClipDataIntent(intent);
					if (clipDataIntent != null) {
						HashMap<String, Uri> results = new HashMap<>();
						for (String extraKey : clipDataIntent.getExtras().keySet()) {
							if (extraKey.startsWith("android.remoteinput.dataTypeResultsData")) {
								// 39 is the length of the
								// "android.remoteinput.dataTypeResultsData" prefix, so the rest of
								// the key is the MIME type.
								String mimeType = extraKey.substring(39);
								if (!mimeType.isEmpty()) {
									String uriString = clipDataIntent.getBundleExtra(extraKey).getString(inputKey);
									if (uriString != null && !uriString.isEmpty()) {
										results.put(mimeType, Uri.parse(uriString));
									}
								}
							}
						}
						// An empty map is turned into null so no data results are written back for
						// this input.
						if (!results.isEmpty()) {
							dataResults = results;
						} else {
							dataResults = null;
						}
					} else {
						dataResults = null;
					}
				}
				
				// Adding text results rewrites the clip data, so the saved data results are put
				// back right after.
				RemoteInputResults.addResultsToIntent(RemoteInputData.toPlatform(new RemoteInputData[]{input}), intent, bundle);
				if (dataResults != null) {
					if (Build.VERSION.SDK_INT >= 26) {
						RemoteInputDataResults.addDataResultToIntent(input, intent, dataResults);
					} else {
						Intent clipDataIntent = RemoteInputData.getClipDataIntent(intent);
						if (clipDataIntent == null) {
							clipDataIntent = new Intent();
						}
						
						for (Map.Entry entry : (Set<Map.Entry>) dataResults.entrySet()) {
							String mimeType = (String) entry.getKey();
							Uri uri = (Uri) entry.getValue();
							if (mimeType == null) {
								continue;
							}
							Bundle dataResultsBundle = clipDataIntent.getBundleExtra("android.remoteinput.dataTypeResultsData"
								.concat(mimeType));
							if (dataResultsBundle == null) {
								dataResultsBundle = new Bundle();
							}
							String uriString = uri.toString();
							dataResultsBundle.putString(input.resultKey, uriString);
							clipDataIntent.putExtra("android.remoteinput.dataTypeResultsData".concat(mimeType), dataResultsBundle);
						}
						
						// The clip data is replaced with an intent carrying the merged
						// per-MIME-type bundles.
						intent.setClipData(ClipData.newIntent("android.remoteinput.results", clipDataIntent));
					}
				}
			}
			
			// The saved source is written back last, after all the result writes have finished.
			if (Build.VERSION.SDK_INT >= 28) {
				RemoteInputSource.setResultsSource(intent, flags);
			} else {
				Intent clipDataIntent = RemoteInputData.getClipDataIntent(intent);
				if (clipDataIntent == null) {
					clipDataIntent = new Intent();
				}
				
				clipDataIntent.putExtra("android.remoteinput.resultsSource", flags);
				intent.setClipData(ClipData.newIntent("android.remoteinput.results", clipDataIntent));
			}
		}
		
		try {
			PendingIntent actionIntent = currentAction.actionIntent;
			Context context = currentOwner.context;
			if (actionIntent != null) {
				// Result code -1 is Activity.RESULT_OK; with a null actionIntent nothing is sent
				// but the reply is still reported.
				actionIntent.send(context, -1, intent);
			}
			
			if (currentOwner.settings.isEnabled()) {
				NotificationHandler.Companion.getClass();
				NotificationHandlerCompanion.onReplySent(context, currentNotification);
			}
		} catch (Exception exception) {
			// A failed send still restores the reply views below
		} finally {
			// 0 is View.VISIBLE and 8 is View.GONE: the action row comes back and the input hides,
			// success or not.
			replyContainer.setVisibility(0);
			replyInput.setVisibility(8);
		}
	}
}
