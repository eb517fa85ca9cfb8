/*
 * Runnable that moves a SystemForegroundService into the foreground with the notification id and
 * notification it was built with. On API 29 and above it uses the startForeground overload that
 * also takes the foreground service type; on older levels that overload does not exist, so the
 * type is dropped.
 */
package foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
	
	public final SystemForegroundService service;
	public final int notificationId;
	public final Notification notification;
	public final int foregroundServiceType;
	
	public ForegroundStarter(
		SystemForegroundService service,
		int notificationId,
		Notification notification,
		int foregroundServiceType
	) {
		this.service = service;
		this.notificationId = notificationId;
		this.notification = notification;
		this.foregroundServiceType = foregroundServiceType;
	}
	
	@Override
	public final void run() {
		Service target = service;
		if (Build.VERSION.SDK_INT >= 29) {
			target.startForeground(notificationId, notification, foregroundServiceType);
		} else {
			target.startForeground(notificationId, notification);
		}
	}
}
