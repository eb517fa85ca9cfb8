package app.dialog;

/**
 * ResultCompanion's companion object; it has no members.
 */
public final class ResultFactory {
}
