package app.contacts.ui;

/**
 * The screen that shows a SenderAdapter, where the user orders the messaging apps.
 */
public interface SenderSelectionListener {
}
