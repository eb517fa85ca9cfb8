package io.valmevel.dmme.notifications;

import app.ui.ScreenErrorCallback;

import app.tasks.NotificationPostTask;

import app.util.ListenerProvider;

import app.steps.StepListenerFactory;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Iterator;
import java.util.LinkedHashSet;

import app.notifications.registry.ListenerRegistryCompanion;
import app.notifications.registry.ListenerRegistry;

import app.messages.NotificationHandler;

import app.diagnostics.Diagnostics;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.SettingsHolder;

import notifier.NotificationHelper;

public final class NotificationListener extends NotificationListenerService {
	public final LinkedHashSet listeners;
	public static NotificationListener instance;
	public static final ListenerRegistryCompanion Companion = new ListenerRegistryCompanion();

	public NotificationListener() {
		listeners = new LinkedHashSet();
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// NotificationHandler listeners
		synchronized (this) {
			listeners.clear();
			Iterator iterator = ((Iterable) ListenerRegistry.providers).iterator();

			while (iterator.hasNext()) {
				final ListenerProvider provider = (ListenerProvider) iterator.next();
				final StepListenerFactory factory = (StepListenerFactory) provider;
				NotificationHandler handler = factory.create(this);
				listeners.add(handler);
			}
		}
	}

	@Override
	public final void onNotificationPosted(StatusBarNotification sbn) {
		NotificationHandler listener;
		Thread handlerThread;
		NotificationPostTask task;
		super.onNotificationPosted(sbn);
		// A null notification is ignored, and no handlers run.
		if (sbn == null) return;
		if (SettingsHolder.getInstance(this).isNotificationPosterEnabled()) NotificationHelper.post(this, sbn);
		Iterator iterator = listeners.iterator();
		while (true) {
			if (iterator.hasNext()) {
				listener = (NotificationHandler) iterator.next();
				task = new NotificationPostTask(listener, sbn, this, 5);
				handlerThread = new Thread(task);
				handlerThread.start();
				continue;

			}
			return;
		}
	}

	@Override
	public final void onNotificationRemoved(StatusBarNotification sbn) {
		super.onNotificationRemoved(sbn);
		if (sbn == null) return;
		Iterator iterator = listeners.iterator();
		while (true) {
			if (iterator.hasNext()) {

				NotificationHandler listener = (NotificationHandler) iterator.next();
				// 6 selects the removal action for this callback; each handler gets its own task.
				ScreenErrorCallback task = new ScreenErrorCallback(listener, 6, sbn);
				Thread taskThread = new Thread(task);
				taskThread.start();
				continue;

			}
			return;
		}
	}

	@Override
	public final void onListenerConnected() {
		super.onListenerConnected();
		Diagnostics.logConnected();
		// The static instance is valid only between connect and disconnect; it is cleared in
		// onListenerDisconnected.
		instance = this;
		StatusBarNotification[] activeNotifications;
		try {
			// Notifications already showing are replayed through onNotificationPosted, so handlers
			// also see ones posted before the connection.
			final StatusBarNotification[] getActive = this.getActiveNotifications();
			if (getActive == null) {
				return;
			}
			activeNotifications = getActiveNotifications();
			Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
			int index = 0;
			int count = activeNotifications.length;
			while (index < count) {
				StatusBarNotification sbn = activeNotifications[index];
				this.onNotificationPosted(sbn);
				++index;
			}
		} catch (final SecurityException e) {
			Diagnostics.logSecurityError();
		}
	}

	@Override
	public final void onListenerDisconnected() {
		super.onListenerDisconnected();
		instance = null;
	}
}
