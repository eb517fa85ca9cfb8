package app.dialog;

public abstract class MessageDialogsCompanion {
    /**
     * Single shared instance, created once when this class is loaded.
     */
    public static final MessageDialogs Companion = new MessageDialogs();
}
