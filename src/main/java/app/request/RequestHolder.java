/*
 * Wraps a RequestData by reading its payload as a RequestFlag.
 */
package app.request;

import data.RequestData;

public final class RequestHolder {
    public final RequestFlag flag;

    public RequestHolder(RequestData requestData) {
        // The cast throws ClassCastException when the payload holds any other type.
        this.flag = (RequestFlag) requestData.payload;
    }
}
