/*
 * Callback contract that receives a result as a CallbackEvent.
 */
package app.request;

import event.CallbackEvent;

public interface ResultListener {
    void onResult(CallbackEvent result);
}
