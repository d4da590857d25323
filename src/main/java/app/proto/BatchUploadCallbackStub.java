/*
 * Binder stub that runs a stored Action when a remote caller reports uploaded batches. onTransact
 * accepts only transaction code 2, which calls onBatchesUploaded and returns true; every other
 * code returns false unhandled.
 */
package app.proto;

import android.os.Parcel;
import task.Action;

public final class BatchUploadCallbackStub extends BinderStub implements UploadBatchesCallback {
    public final Action callback;

    public BatchUploadCallbackStub(MeasurementService service, Action action) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = action;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 2) {
            return false;
        }
        onBatchesUploaded();
        return true;
    }

    @Override
    public final void onBatchesUploaded() {
        this.callback.run();
    }
}
