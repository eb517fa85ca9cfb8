package com.google.android.gms.internal.ads;

/**
 * Values a callback of the message list holds: the reply box colour (p), the adapter (q), the
 * row's view holder (r) and its message (s).
 */
public final class nq {
    public int p;
    public final Object q;
    public final Object r;
    public final Object s;

    public nq(int p, Object q, Object r, Object s) {
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }
}
