package com.google.android.gms.internal.ads;

/**
 * Merged holder; kind picks the role. Kind 27: the main screen's views, p the root layout and q
 * the banner.
 */
public final class zf {
    public final Object p;
    public final int kind;
    public final Object q;

    public zf(Object p, int kind, Object q) {
        this.p = p;
        this.kind = kind;
        this.q = q;
    }
}
