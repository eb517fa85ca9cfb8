/*
 * Forwards a request to the object from p.r's d(): kind 0 passes only request.v, other kinds pass
 * the request plus the Binder calling uid.
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;

public final class Il implements Jl {
  public final int o;
  public final J4 p;

  public Il(J4 owner, int kind) {
    this.o = kind;
    this.p = owner;
  }

  @Override
  public final Lv c(Ma request) {
    switch (o) {
      case 0:
        return ((bm) ((PB) p.r).d()).v3(request.v);
      default:
        int callingUid = Binder.getCallingUid();
        return ((bm) ((PB) p.r).d()).s3(request, callingUid);
    }
  }
}
