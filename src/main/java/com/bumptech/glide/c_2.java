package com.bumptech.glide;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

/**
 * Static helpers of the app.
 */
public final class c_2 {
    /**
     * A random number in the range.
     */
    public static int t(Random random, IntRange range) {
        return RandomKt.nextInt(random, range);
    }
}
