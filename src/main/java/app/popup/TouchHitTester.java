/*
 * Decides whether a touch point falls on a target view, using the view's center in window
 * coordinates, moved up by the status bar height when that bar is counted. computeCenter finds
 * that center. isHit tests the point against it, using either a circle of the configured radius or
 * a rectangle the size of the view, chosen by properties.shape.
 */
package app.popup;

import S5.i_2;

import app.display.ScreenMetrics;
import app.shapes.ShapeType;
import app.views.ViewTarget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;

public final class TouchHitTester {
    public final app.prefs.PrefsStore settings;
    public final app.notifications.NotificationHelper activity;
    public final app.popup.TouchProperties properties;

    public int offsetX;
    public int offsetY;
    public int lastX;
    public int lastY;
    public int radius;
    public int paddingX;
    public ShapeType shape;
    public boolean attached;

    public TouchHitTester(app.prefs.PrefsStore settings,
                          app.notifications.NotificationHelper activity,
                          app.popup.TouchProperties props) {
        this.settings = settings;
        this.activity = activity;
        this.properties = props;
        this.shape = props.shape;
    }

    public final app.popup.CircleCenter computeCenter(ViewTarget view) {
        int statusBarH = 0;

        if (properties.fullscreen) {
            activity.getClass();
        } else {
            Window window = ((Activity) activity.hostActivity).getWindow();
            i_2.d(window, "activity.window");
            // The status bar height is subtracted only when the popup is not marked fullscreen and
            // the host window lacks FLAG_FULLSCREEN (bit 1024).
            if ((window.getAttributes().flags & 1024) == 0 || properties.fullscreen) {
                statusBarH = ScreenMetrics.getStatusBarHeight((Activity) activity.hostActivity);
            }
        }

        int[] location = new int[2];
        view.view.getLocationInWindow(location);

        app.popup.CircleCenter center = new app.popup.CircleCenter();
        center.centerX = 0;
        center.centerY = 0;

        // For example, a window location of (100, 300), a size of 80x40 and a 60 px status bar
        // give the center (140, 260); odd sizes lose the half pixel to integer division.
        center.centerX = location[0] + view.getWidth() / 2;
        center.centerY = location[1] + view.getHeight() / 2 - statusBarH;

        return center;
    }

    public final boolean isHit(float x, float y, ViewTarget view) {
        app.popup.CircleCenter center = computeCenter(view);
        int cx = center.centerX;
        int cy = center.centerY;

        int width = view.getWidth();
        int height = view.getHeight();

        // Compute hit area radius
        float r = ShapeType.CIRCLE == properties.shape ? (float) (0.0 + radius) : 0.0f;

        switch (properties.shape.ordinal()) {
            case 0:
                double dist = Math.sqrt(Math.pow(cx - x, 2) + Math.pow(cy - y, 2));
                // The comparison is strict, so a point exactly r away, such as 5 px with radius 5,
                // misses.
                return Math.abs(dist) < r;
            case 1:
                Rect hitRect = new Rect();
                // centered rect from width/height
                hitRect.set(cx - width / 2,
                        cy - height / 2,
                        cx + width / 2,
                        cy + height / 2);
                // The float touch coordinates are truncated to int first. Rect.contains includes
                // the left and top edges but not the right and bottom ones, and an 81 px wide view
                // yields an 80 px wide rectangle.
                return hitRect.contains((int) x, (int) y);
            // Any other shape ordinal never counts as a hit.
            default:
                return false;
        }
    }
}
