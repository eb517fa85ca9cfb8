package app.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.internal.ads.nq;
import com.google.android.material.textfield.TextInputLayout;

import io.valmevel.dmme.views.OneTimeLaunch;

import app.analytics.EventLogger;
import app.bars.Dismissible;
import app.bars.DismissibleBar;
import app.compat.NotificationAction;
import app.compat.ReplyInput;
import app.handlers.NotificationClickHandler;
import app.items.ContactItem;
import app.model.NotificationEntry;
import app.notifications.NotificationAdapter;
import notification.NotificationViewHolder;
import notification.RemoteInputClickListener;
import app.notifications.ReplyListener;
import app.popup.PopupListWindow;
import app.replies.ReplyHandler;
import app.util.Checks;

/**
 * What owner and target are depends on type. Case 0: popup and launcher. Case 1: adapter and
 * notification. Case 2: input-click holder and action. Default: a bar and the listener to forward
 * to.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    public DelegatingClickListener(Object obj, int i, Object obj1)
    {
    type = i;
    owner = obj;
    target = obj1;
    }

            @Override
            public final void onClick(View view)
            {
                Object target = this.target;
                Object owner = this.owner;

                switch(type) {
                    case 0:
                    {
                        int flag = OneTimeLaunch.FLAG;
                        PopupListWindow popup = (PopupListWindow)owner;
                        Checks.checkParameter(popup, "$listPopupWindow");

                        OneTimeLaunch el = (OneTimeLaunch)target;
                        Checks.checkParameter(el, "this$0");
                        popup.show();
                        // The popup is stored only after show, so the field holds the popup that
                        // is on screen.
                        el.popupWindow = popup;
                        break;
                    }
                    case 1:
                    {
                        NotificationAdapter adapter = (NotificationAdapter) owner;
                        Checks.checkParameter(adapter, "this$0");
                        NotificationEntry status = (NotificationEntry) target;
                        Checks.checkParameter(status, "$n");

                        NotificationClickListener eventHandler = adapter.clickListener;
                        if (eventHandler != null) {
                            NotificationClickHandler handler = (NotificationClickHandler) eventHandler;
                            EventLogger logger = (EventLogger) handler.logger;
                            // The click is logged only when both a click listener and its logger
                            // exist. Nothing else happens on this path.
                            if (logger != null) {
                                logger.logEvent((ContactItem) handler.contact, status, "contact_notification");
                            }
                        }
                        break;
                    }
                    case 2:
                    {
                        nq onInputClick = (nq) owner;
                        Checks.checkParameter(onInputClick, "$onInputClick");
                        NotificationAction action = (NotificationAction) target;
                        Checks.checkParameter(action, "$action");
                        NotificationAdapter item = (NotificationAdapter) onInputClick.q;
                        ReplyListener replyListener = item.replyListener;

                        if (replyListener != null) {
                            EventLogger logger2 = (EventLogger) ((ReplyHandler) replyListener).logger;
                            if (logger2 != null) {
                                logger2.logEvent(null, null, "contact_notification_reply_open");
                            }
                        }

                        NotificationViewHolder holder = (NotificationViewHolder)onInputClick.r;


                        // The reply container is hidden while the text input is shown, so only one
                        // of them is visible.
                        holder.replyContainer.setVisibility(8);
                        TextInputLayout replyInput = holder.replyInput;
                        replyInput.setVisibility(0);
                        View input = replyInput.getEditText();
                        if (input != null) {
                            input.requestFocus();
                            InputMethodManager imm = (InputMethodManager) item.context.getSystemService("input_method");
                            if (imm != null) {
                                // Flag 1 is SHOW_IMPLICIT. The keyboard is requested only if the
                                // input has an EditText.
                                imm.showSoftInput(input, 1);
                            }
                        }


                        ReplyInput[] actions = action.remoteInputs;
                        if (actions != null) {
                            // Each remote input overwrites the hint and the end-icon listener, so
                            // only the last one stays in effect.
                            for (ReplyInput _action : actions) {
                                replyInput.setHint(_action.label);
                                int earlierColor = onInputClick.p;
                                replyInput.setBoxBackgroundColor(earlierColor);
                                replyInput.setBoxStrokeColor(earlierColor);
                                RemoteInputClickListener listener2 = new RemoteInputClickListener(_action, holder, actions, action,
                                        (NotificationAdapter) onInputClick.q, (NotificationEntry) onInputClick.s);
                                replyInput.setEndIconOnClickListener(listener2);
                            }
                        }
                        break;
                    }
                    default: {
                        Dismissible tracker = (DismissibleBar) owner;
                        tracker.getClass();
                        View.OnClickListener listener = (View.OnClickListener) target;
                        // The wrapped listener runs first, and only then is the bar dismissed with
                        // code 1.
                        listener.onClick(view);
                        tracker.dismiss(1);
                        break;
                    }
                }
            }
        }
