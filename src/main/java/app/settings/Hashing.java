package app.settings;

/** The step of a data class's hashCode for a boolean field, shared by the generated hashCodes. */
public final class Hashing {
    private Hashing() {
    }

    /** Adds the boolean's hash to the running hash and multiplies by the factor for the next field. */
    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
