/*
 * Final ApiException subtype that adds nothing beyond wrapping a Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
