package app.contacts;

/**
 * The registry of senders that are no contacts.
 */
public interface NonContactRegistryHolder {
}
