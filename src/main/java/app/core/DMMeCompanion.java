package app.core;

/**
 * DMMe's companion object; it has no members.
 */
public final class DMMeCompanion {
}
