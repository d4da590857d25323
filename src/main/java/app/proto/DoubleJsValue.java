/*
 * Wraps a Double as a script number. A null input becomes NaN, toBoolean treats NaN and zero as
 * false, and toStringValue renders the number for scripts, spelling out infinities and picking
 * plain or exponent notation by the exponent; toString and the script toString method reuse that
 * text.
 */
package app.proto;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import script.ExecutionContext;

// Number wrapper
public final class DoubleJsValue implements JsValue {
    public final Double value;

    @Override
    public final JsValue callMethod(String str, ExecutionContext context, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new StringJsValue(toString());
        }
        throw new IllegalArgumentException(toString() + "." + str + " is not a function.");
    }

    @Override
    public final JsValue copy() {
        return new DoubleJsValue(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DoubleJsValue)) {
            return false;
        }
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
        // hashCode follows the same rule.
        return this.value.equals(((DoubleJsValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final Iterator keys() {
        return null;
    }

    @Override
    public final Double toNumber() {
        return this.value;
    }

    @Override
    public final String toStringValue() {
        if (this.value.isNaN()) {
            return "";
        }
        if (Double.isInfinite(this.value.doubleValue())) {
            return this.value.doubleValue() > 0.0d ? "Infinity" : "-Infinity";
        }
        BigDecimal decimal = BigDecimal.valueOf(this.value.doubleValue());
        // Zero is rebuilt as plain 0 with scale 0; other values lose trailing zeros, e.g. 1200.0
        // becomes 1.2E+3 (unscaled 12, scale -2).
        if (decimal.signum() == 0) {
            decimal = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            decimal = decimal.stripTrailingZeros();
        }
        DecimalFormat decimalFormat = new DecimalFormat("");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // A positive scale asks for precision - 1 fraction digits, e.g. 1.5 gives 1; otherwise
        // scale - 1 is used, e.g. 1.2E+3 gives -3.
        decimalFormat.setMinimumFractionDigits(decimal.scale() > 0 ? decimal.precision() - 1 : decimal.scale() - 1);
        String formatted = decimalFormat.format(decimal);
        int exponentIndex = formatted.indexOf("");
        if (exponentIndex <= 0) {
            return formatted;
        }
        int exponent = Integer.parseInt(formatted.substring(exponentIndex + 1));
        // Exponents in [-6, 20] are printed in plain notation.
        if ((exponent >= 0 || exponent <= -7) && (exponent < 0 || exponent >= 21)) {
            return formatted.replace("", "").replace("", "");
        }
        // toPlainString drops exponent notation, e.g. 1.2E+3 prints as 1200.
        return decimal.toPlainString();
    }

    @Override
    public final String toString() {
        return toStringValue();
    }

    @Override
    public final Boolean toBoolean() {
        // -0.0 != 0.0 is false, so negative zero is falsy too.
        return Boolean.valueOf(!this.value.isNaN() && this.value.doubleValue() != 0.0d);
    }

    public DoubleJsValue(Double d) {
        if (d == null) {
            // Null is stored as NaN, so value is never null.
            this.value = Double.valueOf(Double.NaN);
        } else {
            this.value = d;
        }
    }
}
