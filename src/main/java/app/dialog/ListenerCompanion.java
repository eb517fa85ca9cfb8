/*
 * Holds one shared ListenerFactory instance in a static Companion field.
 */
package app.dialog;

public abstract class ListenerCompanion {
    public static final ListenerFactory Companion = new ListenerFactory();
}
