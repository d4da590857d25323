/*
 * Callback contract that receives a status update as a CallbackEvent.
 */
package app.request;

import event.CallbackEvent;

public interface StatusListener {
    void onStatus(CallbackEvent status);
}
