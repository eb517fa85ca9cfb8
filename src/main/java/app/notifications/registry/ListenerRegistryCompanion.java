package app.notifications.registry;

/**
 * NotificationListener's companion object; it has no members.
 */
public final class ListenerRegistryCompanion {
}
