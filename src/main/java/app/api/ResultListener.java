/*
 * Single-method callback that is handed a Result object.
 */
package app.api;

import app.common.Result;

public interface ResultListener {
    void onResult(Result result);
}
