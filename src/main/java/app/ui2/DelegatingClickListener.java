/*
 * Single View.OnClickListener that dispatches on a type number to one of three click actions, each
 * reading the two objects it was built with. Type 0 shows a popup and records it on the launcher;
 * type 1 only null-checks its objects; type 2 turns a notification row into a reply form, focusing
 * the input, raising the keyboard and wiring each remote input's label, colors and send handler.
 * Any other type does nothing.
 */
package app.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import notification.ReplyTarget;
import com.google.android.material.textfield.TextInputLayout;

import io.valmevel.dmme.views.OneTimeLaunch;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.RemoteInput;

import app.model.NotificationEntry;
import notification.NotificationAdapter;
import notification.NotificationViewHolder;
import notification.RemoteInputClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * What owner and target are depends on type. Case 0: popup and launcher. Case 1: adapter and
 * notification. Case 2: input-click holder and action.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    /**
     * Argument order is owner, type, target.
     */
    public DelegatingClickListener(Object owner, int type, Object target)
    {
    this.type = type;
    this.owner = owner;
    this.target = target;
    }

            @Override
            public final void onClick(View view)
            {
                Object target = this.target;
                Object owner = this.owner;

                switch(type) {
                    case 0:
                    {
                        int flag = OneTimeLaunch.NONE;
                        ListPopupWindow popup = (ListPopupWindow)owner;
                        // The null checks on both objects throw before any UI change if either is
                        // missing.
                        Intrinsics.checkNotNullParameter(popup, "$listPopupWindow");

                        OneTimeLaunch el = (OneTimeLaunch)target;
                        Intrinsics.checkNotNullParameter(el, "this$0");
                        // The popup is shown before being stored, so popupWindow refers to a popup
                        // that is already visible.
                        popup.show();
                        el.popupWindow = popup;
                        break;
                    }
                    case 1:
                    {
                        NotificationAdapter adapter = (NotificationAdapter) owner;
                        Intrinsics.checkNotNullParameter(adapter, "this$0");
                        NotificationEntry status = (NotificationEntry) target;
                        Intrinsics.checkNotNullParameter(status, "$n");
                        // The click was only logged for analytics, which the app no longer has.
                        break;
                    }
                    case 2:
                    {
                        ReplyTarget replyTarget = (ReplyTarget) owner;
                        Intrinsics.checkNotNullParameter(replyTarget, "$replyTarget");
                        Action action = (Action) target;
                        Intrinsics.checkNotNullParameter(action, "$action");
                        // The adapter comes from the reply target, not from owner or target; its
                        // onInput callback, when set, is told which notification is being answered
                        // before the row changes.
                        NotificationAdapter item = (NotificationAdapter) replyTarget.adapter;
                        if (item.onInput != null) {
                            item.onInput.onInput((NotificationEntry) replyTarget.notification);
                        }
                        NotificationViewHolder holder = (NotificationViewHolder)replyTarget.holder;


                        // The container is hidden and the text field shown, swapping the row into
                        // reply mode.
                        holder.replyContainer.setVisibility(View.GONE);
                        TextInputLayout replyInput = holder.replyInput;
                        replyInput.setVisibility(View.VISIBLE);
                        View input = replyInput.getEditText();
                        // getEditText may return null; then focus and keyboard steps are skipped
                        // but the remote-input wiring below still runs.
                        if (input != null) {
                            input.requestFocus();
                            // Flag 1 is InputMethodManager.SHOW_IMPLICIT; a null manager simply
                            // leaves the keyboard unrequested.
                            InputMethodManager imm = (InputMethodManager) item.context.getSystemService("input_method");
                            if (imm != null) {
                                imm.showSoftInput(input, 1);
                            }
                        }


                        // Each pass overwrites the hint, colors and end-icon listener, so with
                        // several remote inputs the last one wins. Example: inputs labeled A then
                        // B leave hint B and a listener for B. A null array leaves whatever hint
                        // and listener the field already had.
                        RemoteInput[] actions = action.getRemoteInputs();
                        if (actions != null) {
                            for (RemoteInput remoteInput : actions) {
                                replyInput.setHint(remoteInput.getLabel());
                                // The same color is applied to both the box background and the
                                // stroke.
                                int earlierColor = replyTarget.color;
                                replyInput.setBoxBackgroundColor(earlierColor);
                                replyInput.setBoxStrokeColor(earlierColor);
                                // The listener receives this remote input plus the whole array,
                                // the action, the adapter and the notification, and becomes the
                                // end icon's click handler.
                                RemoteInputClickListener listener = new RemoteInputClickListener(remoteInput, holder, actions, action,
                                        (NotificationAdapter) replyTarget.adapter, (NotificationEntry) replyTarget.notification);
                                replyInput.setEndIconOnClickListener(listener);
                            }
                        }
                        break;
                    }
                }
            }
        }
