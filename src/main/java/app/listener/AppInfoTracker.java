/*
 * Declares a final subclass of helpers.AppInfoUtils that adds no members.
 */
package app.listener;

public final class AppInfoTracker extends helpers.AppInfoUtils {}
