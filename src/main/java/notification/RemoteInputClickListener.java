/*
 * Click handler that sends the text typed in a notification row's reply field as a RemoteInput
 * result. onClick puts the EditText contents under the remote input's result key in a Bundle and
 * attaches it to a new Intent through RemoteInput.addResultsToIntent. It then fires the action's
 * PendingIntent with that Intent. When the adapter's settings enable the notification poster,
 * NotificationHandlerCompanion.onReplySent is told about the reply. Whether these steps succeed or
 * throw, the row's reply container is then shown and the input hidden.
 */
package notification;

import app.model.NotificationEntry;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.RemoteInput;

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
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import io.valmevel.dmme.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import handling.NotificationHandler;
import handling.NotificationHandlerCompanion;

public final class RemoteInputClickListener implements View.OnClickListener {
	
	/**
	 * remoteInput supplies only the result key that receives the text, while remoteInputs is the
	 * whole set passed to addResultsToIntent.
	 */
	public final RemoteInput remoteInput;
	public final NotificationViewHolder holder;
	public final RemoteInput[] remoteInputs;
	public final Action action;
	public final NotificationAdapter owner;
	public final NotificationEntry notification;
	
	public RemoteInputClickListener(
		RemoteInput remoteInput,
		NotificationViewHolder holder,
		RemoteInput[] remoteInputs,
		Action action,
		NotificationAdapter owner,
		NotificationEntry notification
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
		RemoteInput[] currentInputs = this.remoteInputs;
		Action currentAction = this.action;
		NotificationAdapter currentOwner = this.owner;
		NotificationEntry currentNotification = this.notification;
		
		Intrinsics.checkNotNullParameter(currentHolder, "$holder");
		LinearLayout replyContainer = currentHolder.replyContainer;
		
		Intrinsics.checkNotNullParameter(currentInputs, "$remoteInputs");
		
		Intrinsics.checkNotNullParameter(currentAction, "$action");
		
		Intrinsics.checkNotNullParameter(currentOwner, "this$0");
		
		Intrinsics.checkNotNullParameter(currentNotification, "$notification");
		Intent intent = new Intent();
		intent.addFlags(268435456);
		Bundle bundle = new Bundle();
		String replyResultKey = this.remoteInput.getResultKey();
		TextInputLayout replyInput = currentHolder.replyInput;
		EditText editText = replyInput.getEditText();
		// With no EditText inside the layout, null is stored under the key.
		bundle.putCharSequence(replyResultKey, editText != null ? editText.getText() : null);
		RemoteInput.addResultsToIntent(currentInputs, intent, bundle);
		
		try {
			PendingIntent actionIntent = currentAction.actionIntent;
			Context context = currentOwner.context;
			if (actionIntent != null) {
				// With no PendingIntent nothing is sent, yet onReplySent below can still run.
				actionIntent.send(context, -1, intent);
			}
			
			// The notice comes after the send, so a send that throws skips it.
			if (currentOwner.settings.isNotificationPosterEnabled()) {
				NotificationHandlerCompanion.onReplySent(context, currentNotification);
			}
		} catch (Exception exception) {
			// A failed send says so, and still restores the reply views below
			Toast.makeText(currentOwner.context, R.string.error_generic, Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on both success and failure, so the row leaves reply mode either way.
			replyContainer.setVisibility(View.VISIBLE);
			replyInput.setVisibility(View.GONE);
		}
	}
}
