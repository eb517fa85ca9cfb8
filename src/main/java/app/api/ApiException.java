/*
 * Checked exception that keeps the Status it was built from and derives its message from it.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.p + ": " + (status.q == null ? "" : status.q));
        this.status = status;
    }
}
