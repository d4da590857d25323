/*
 * Wraps a Java boolean as a script value with JavaScript-like conversions: true becomes 1.0 and
 * false 0.0 as a number, and the strings true and false as text.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Iterator;
import script.ExecutionContext;

// Boolean wrapper
public final class BooleanJsValue implements JsValue {
    public final boolean value;

    /**
     * Only toString is supported; any other name throws, e.g. calling push on false gives the
     * message "false.push is not a function."
     */
    @Override
    public final JsValue callMethod(String str, ExecutionContext context, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new StringJsValue(Boolean.toString(this.value));
        }
        throw new IllegalArgumentException(Boolean.toString(this.value) + "." + str + " is not a function.");
    }

    @Override
    public final JsValue copy() {
        // Builds a new wrapper with the same value, so the copy is equal but not identical.
        return new BooleanJsValue(Boolean.valueOf(this.value));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanJsValue)) {
            return false;
        }
        return this.value == ((BooleanJsValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final Iterator keys() {
        // Booleans have no enumerable keys, and callers get null rather than an empty iterator.
        return null;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(true != this.value ? 0.0d : 1.0d);
    }

    @Override
    public final String toStringValue() {
        return Boolean.toString(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(this.value);
    }

    public BooleanJsValue(Boolean bool) {
        // A null Boolean is read as false.
        this.value = bool == null ? false : bool.booleanValue();
    }
}
