/*
 * Task that issues one of five read calls on the client's MeasurementApi, chosen by opCode,
 * passing the stored listener so the service can reply to it. If the task fails instead, fail
 * reports a null result to that listener.
 */
package app.proto;

import android.os.RemoteException;
import util.Checks;

public final class ServiceCallTask extends ServiceTask {
    /**
     * 0 getGmpAppId, 1 getCachedAppInstanceId, 2 generateEventId, 3 getCurrentScreenName; any
     * other value falls to getCurrentScreenClass.
     */
    public final int opCode;
    public final MeasurementClient owner;
    public final ResultListener callback;

    @Override
    public final void run() throws RemoteException {
        switch (this.opCode) {
        case 0: {
            // The service is read from the owner when run executes, not at construction, and
            // passed through Checks.checkNotNull before the call.
            MeasurementApi service = this.owner.service;
            Checks.checkNotNull(service);
            service.getGmpAppId(this.callback);
            return;
        }
        case 1: {
            MeasurementApi service = this.owner.service;
            Checks.checkNotNull(service);
            service.getCachedAppInstanceId(this.callback);
            return;
        }
        case 2: {
            MeasurementApi service = this.owner.service;
            Checks.checkNotNull(service);
            service.generateEventId(this.callback);
            return;
        }
        case 3: {
            MeasurementApi service = this.owner.service;
            Checks.checkNotNull(service);
            service.getCurrentScreenName(this.callback);
            return;
        }
        default: {
            MeasurementApi service = this.owner.service;
            Checks.checkNotNull(service);
            service.getCurrentScreenClass(this.callback);
            return;
        }
        }
    }

    @Override
    public final void fail() {
        // Every branch does the same thing, so the listener gets null whatever the opCode.
        switch (this.opCode) {
        case 0:
            this.callback.onResult(null);
            return;
        case 1:
            this.callback.onResult(null);
            return;
        case 2:
            this.callback.onResult(null);
            return;
        case 3:
            this.callback.onResult(null);
            return;
        default:
            this.callback.onResult(null);
            return;
        }
    }

    public ServiceCallTask(MeasurementClient client, ResultListener listener, int i) {
        super(client, true);
        this.opCode = i;
        this.callback = listener;
        this.owner = client;
    }
}
