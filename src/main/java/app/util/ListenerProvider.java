package app.util;

/**
 * Something ListenerRegistry lists for the notification listener.
 */
public interface ListenerProvider {
}
