/*
 * Each d() call builds a new Eb from the two checked vc values, a tl builder wired to an L4_2 made
 * from the provided context and the ads runtime's looper, and b wrapped by SB.a.
 */
package com.google.android.gms.internal.ads;

import adsruntime.AdsRuntime;

import android.content.Context;
import android.os.Looper;

public final class ll implements TB {
  public final aC a;
  public final aC b;

  public ll(ol contextProvider, bf bfProvider) {
    this.a = contextProvider;
    this.b = bfProvider;
  }

  @Override
  public final Object d() {
    uc bfAcceptRequest = vc.b;
    XB.e(bfAcceptRequest);
    uc bfFormatRequest = vc.a;
    XB.e(bfFormatRequest);
    Context contextValue = (Context) ((ol) this.a).a.d();
    vl builder = new tl(0);
    Looper looper = AdsRuntime.instance.threads.getLooper();
    // The builder is both L4_2 argument and holder of it, so each refers to the other.
    builder.t = new L4_2(contextValue, looper, builder, builder);
    PB bfProviderBuilder = SB.a(this.b);
    return new Eb(bfAcceptRequest, bfFormatRequest, builder, bfProviderBuilder, false);
  }
}
