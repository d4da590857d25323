/*
 * Broadcast action kinds with numeric codes 0 to 3; toString prints the code, so
 * LOCAL_PURCHASES_UPDATED_ACTION prints "2".
 */
package app.message;

public enum UpdateActionType {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);

    public final int value;

    UpdateActionType(int i) {
        this.value = i;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
