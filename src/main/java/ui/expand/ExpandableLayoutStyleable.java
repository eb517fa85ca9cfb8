/*
 * Exposes a fixed array of four int values through a shared static field.
 */
package ui.expand;

public abstract class ExpandableLayoutStyleable {
    public static final int[] attributes = {16842948, 2130969014, 2130969015, 2130969016};
}
