/*
 * Abstract RemoteService base passing FLAG_NULL, zero, to AbstractReviewBinder's constructor.
 */
package app.message;

public abstract class BaseMessage extends AbstractReviewBinder implements RemoteService {
    public static final int FLAG_NULL = 0;

    protected BaseMessage() {
        super(FLAG_NULL);
    }
}
