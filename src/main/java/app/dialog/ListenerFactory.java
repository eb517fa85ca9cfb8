package app.dialog;

/**
 * ListenerCompanion's companion object; it has no members.
 */
public final class ListenerFactory {
}
