/*
 * Holds the default flow concurrency, read once at class load through SystemProps.systemProp with
 * 16, 1 and Integer.MAX_VALUE.
 */
package flow;

import system.SystemProps;

public abstract class FlowConfig {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = SystemProps.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
