package handling;

/**
 * What follows a reply sent from the app; see NotificationHandlerCompanion.
 */
public final class NotificationHandler {
    /**
     * The single companion instance; onReplySent is static, so callers need not go through it.
     */
    public static final NotificationHandlerCompanion Companion = new NotificationHandlerCompanion();
}
