package continuation;

/**
 * A step of the contacts load that its caller can run again.
 */
public interface Resumable {
}
