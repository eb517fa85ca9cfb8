package app.ui2;

/**
 * ConfirmDialogFragment's companion object; it has no members.
 */
public final class ConfirmDialogCompanion {
}
