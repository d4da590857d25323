/*
 * Receives incoming binder transactions and routes each one by the type fixed at construction.
 * Type 0 reads an int result for a CallbackHolder, and type 1 reads sign-in, status, link and
 * trust payloads for a ReviewHost. Type 2 reads a Bundle and completes a LaunchReviewFlowHost's
 * pending request, and any other type goes to handleExtraTransact. Every branch casts this to its
 * receiver type, so a subclass must extend the class its type selects, or the cast throws
 * ClassCastException.
 */
package app.message;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.callback.CallbackHolder;
import app.client.ReviewHost;
import app.common.ResultData;
import app.parcel.ParcelUtils;
import app.result.PendingResult;
import app.review.LaunchInfoCallback;
import app.review.LaunchReviewFlowHost;
import app.review.internal.EventTask;
import app.review.internal.ParcelCompat;
import app.review.internal.ServiceSession;
import app.signin.LinkInfo;
import app.signin.SignInData;
import app.signin.TrustInfo;
import app.task.RemovableRunnable;
import app.util.StringUtils;

public abstract class AbstractReviewBinder extends Binder implements IInterface {
    /**
     * Selects the onTransact branch; it is final and set only by the constructors, so the routing
     * never changes for an object.
     */
    public final int type;

    /**
     * Hook for types other than 0, 1 and 2, called after the descriptor check; returning false,
     * the default here, reports the code as not handled.
     */
    public boolean handleExtraTransact(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }


    /**
     * Attaches this object under the given descriptor and sets type 3, so its transactions reach
     * handleExtraTransact.
     */
    public AbstractReviewBinder(String str) {
        super();
        this.type = 3;
        attachInterface(this, str);
    }

    /**
     * Sets the type without calling attachInterface, unlike the String constructor.
     */
    public AbstractReviewBinder(int i) {
        super();
        this.type = i;
    }


    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 are system transactions handled by Binder itself.
        switch (this.type) {
            case 0: {
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                CallbackHolder holder = (CallbackHolder) this;
                // Only code 1 is handled: it carries a single int that is passed to
                // holder.callback, and nothing is written to the reply.
                if (i == 1) {
                    int readInt = parcel.readInt();
                    int flag = ParcelHelper.FLAG_NULL;
                    int dataAvail = parcel.dataAvail();
                    // A payload longer than the one expected int is rejected with the unread byte
                    // count before the callback runs, so a malformed call never reaches it.
                    if (dataAvail > 0) {
                        throw new BadParcelableException(StringUtils.concat("Parcel data not fully consumed, unread size: ",
                                dataAvail));
                    }
                    holder.callback.onResult(readInt);
                } else {
                    return false;
                }
                return true;
            }
            case 1:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }

                    switch (i) {
                        // Codes 3, 4, 6, 7, 8 and 9 each read their typed payloads in the order
                        // the sender wrote them, and checkEnd then rejects trailing data; unknown
                        // codes return false without a reply.
                        case 3: {
                            ResultData resultData = (ResultData) ParcelUtils.readTyped(parcel, ResultData.CREATOR);
                            SignInData signInData = (SignInData) ParcelUtils.readTyped(parcel, SignInData.CREATOR);
                            ParcelUtils.checkEnd(parcel);
                            break;
                        }
                        case 6: {
                            Status status = (Status) ParcelUtils.readTyped(parcel, Status.CREATOR);
                            ParcelUtils.checkEnd(parcel);

                            break;
                        }
                        case 7: {
                            Status status = (Status) ParcelUtils.readTyped(parcel, Status.CREATOR);
                            GoogleSignInAccount account = (GoogleSignInAccount) ParcelUtils.readTyped(parcel, GoogleSignInAccount.CREATOR);
                            ParcelUtils.checkEnd(parcel);

                            break;
                        }
                        case 4: {
                            Status status = (Status) ParcelUtils.readTyped(parcel, Status.CREATOR);
                            ParcelUtils.checkEnd(parcel);
                            break;
                        }
                        case 9: {
                            LinkInfo linkInfo = (LinkInfo) ParcelUtils.readTyped(parcel, LinkInfo.CREATOR);
                            ParcelUtils.checkEnd(parcel);
                            break;
                        }
                        case 8: {
                            TrustInfo eventInfo = (TrustInfo) ParcelUtils.readTyped(parcel, TrustInfo.CREATOR);
                            ParcelUtils.checkEnd(parcel);
                            ReviewHost reviewHost = (ReviewHost) this;
                            // Code 8 hands the TrustInfo to reviewHost.handler in a
                            // RemovableRunnable instead of acting on it inside the binder call.
                            reviewHost.handler.post(new RemovableRunnable(reviewHost, eventInfo, 18, false));
                            break;
                        }
                        default:
                            return false;
                    }
                // Reached only by handled codes, so the caller gets a reply header with no
                // exception.
                parcel2.writeNoException();
                return true;

            case 2: {
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                LaunchReviewFlowHost launchFlowEventHost = (LaunchReviewFlowHost) this;

                    // Code 2 is the only one handled; the leading int is a null flag, with 0
                    // meaning no Bundle follows.
                    if (i == 2) {
                        LaunchInfoCallback callback;
                        int callbackId;

                        Parcelable.Creator<Bundle> bundleCreator = Bundle.CREATOR;
                        callbackId = ParcelCompat.DEFAULT_VALUE;
                        Bundle bundle = (parcel.readInt() == 0) ? null : (Bundle) bundleCreator.createFromParcel(parcel);

                        // Any bytes left after the Bundle abort the call before the session or
                        // listener is touched.
                        int dataAvail = parcel.dataAvail();
                        if (dataAvail > 0) {
                            throw new BadParcelableException(StringUtils.concat("Parcel data not fully consumed, unread size: ",
                                    dataAvail));
                        }
                        // With a live session, the listener is removed from session.pending while
                        // holding session.lock, and an EventTask with 0 is posted to the session's
                        // handler; all of this happens before the result is delivered.
                        ServiceSession session = launchFlowEventHost.sessionHolder.session;
                        if (session != null) {
                            PendingResult listener = launchFlowEventHost.listener;
                            synchronized (session.lock) {
                                session.pending.remove(listener);
                            }
                            EventTask eventTask = new EventTask(0, session);
                            session.handler().post(eventTask);
                        }
                        launchFlowEventHost.logger.log("onGetLaunchReviewFlowInfo");
                        // The launch info comes from the Bundle's confirmation_intent and
                        // is_review_no_op entries, so a Bundle lacking them gives a null intent
                        // and false.
                        callback = new LaunchInfoCallback( (PendingIntent) bundle.get("confirmation_intent"), bundle.getBoolean("is_review_no_op"));
                        launchFlowEventHost.listener.complete(callback);
                    } else {
                        return false;
                    }
                return true;
            }

            default:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleExtraTransact(i, parcel, parcel2);
        }
    }
}
