/*
 * Declares a one-method callback through which an nq result is delivered.
 */
package app.listener;

import com.google.android.gms.internal.ads.nq;

public interface ResultCallback {
    void onResult(nq result);
}
