/*
 * Service-side base with type 0, so AbstractReviewBinder handles its calls in the CallbackHolder
 * branch.
 */
package app.message;

public abstract class ReviewServiceStub extends AbstractReviewBinder implements ReviewService {
    public static final int DEFAULT_FLAGS;

    static {
        int i;
        i=0;
        DEFAULT_FLAGS=i;
    }

    protected ReviewServiceStub() {
        super(0);
    }
}
