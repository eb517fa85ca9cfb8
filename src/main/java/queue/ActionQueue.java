package queue;

import functions.Action;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The updates that wait for the contacts screen to be resumed, in their order.
 */
public final class ActionQueue extends ConcurrentLinkedQueue<Action> {
}
