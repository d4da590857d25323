/*
 * Callback contract for receiving an error report as an ErrorInfo.
 */
package app.request;

import errors.ErrorInfo;

public interface ErrorListener {
    void onError(ErrorInfo error);
}
