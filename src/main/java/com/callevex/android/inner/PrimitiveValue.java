/*
 * Wraps a single Boolean, Number or String value and compares or converts it across numeric types.
 * Each constructor rejects null, so value always holds one of those three kinds. isIntegral picks
 * out whole-number boxes, and getAsBigInteger, getAsNumber and getAsString convert between forms.
 * equals and hashCode treat numerically equal values of different boxed types as the same where
 * the code below allows it.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends ValueElement {
    public final Serializable value;

    public PrimitiveValue(Boolean bool) {
        // Objects.requireNonNull throws NullPointerException for a null argument, in all three
        // constructors.
        this.value = (Serializable) Objects.requireNonNull(bool);
    }

    public PrimitiveValue(Number number) {
        this.value = (Serializable) Objects.requireNonNull(number);
    }

    public PrimitiveValue(String str) {
        this.value = (Serializable) Objects.requireNonNull(str);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. BigDecimal, Double, Float
     * and string values do not, even "5".
     */
    public static boolean isIntegral(PrimitiveValue primitiveValue) {
        Object obj = primitiveValue.value;
        if (obj instanceof Number) {
            Number number = (Number) obj;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        // Non-BigInteger integral values widen through long, so Byte 3 becomes BigInteger 3.
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        // Any other value is parsed from its string form. Double 2.5 gives "2.5", and the
        // BigInteger constructor throws NumberFormatException for it, as it does for "true".
        String str = getAsString();
        GlUtils.checkLength(str);
        return new BigInteger(str);
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            // String values come back wrapped in StringNumber. A Boolean value reaches the
            // exception below.
            return new StringNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        // With only the three constructors, value is always a Number, String or Boolean, so this
        // line is not reached.
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrimitiveValue primitiveValue = (PrimitiveValue) obj;
        Serializable serializable = this.value;
        Serializable serializable2 = primitiveValue.value;
        if (serializable == null) {
            return serializable2 == null;
        }
        // Both integral: Integer 5 equals Long 5L by long comparison. If either side is a
        // BigInteger, both are compared as BigIntegers so values beyond long range stay exact.
        if (isIntegral(this) && isIntegral(primitiveValue)) {
            if ((serializable instanceof BigInteger) || (serializable2 instanceof BigInteger)) {
                return getAsBigInteger().equals(primitiveValue.getAsBigInteger());
            }
            return getAsNumber().longValue() == primitiveValue.getAsNumber().longValue();
        }
        if (serializable instanceof Number) {
            if (serializable2 instanceof Number) {
                // Two BigDecimals compare with compareTo, so 1.0 and 1.00 are equal although
                // BigDecimal.equals would say no.
                if ((serializable instanceof BigDecimal) && (serializable2 instanceof BigDecimal)) {
                    return (serializable instanceof BigDecimal ? (BigDecimal) serializable : GlUtils.parseDecimal(getAsString())).compareTo(serializable2 instanceof BigDecimal ? (BigDecimal) serializable2 : GlUtils.parseDecimal(primitiveValue.getAsString())) == 0;
                }
                // Other number pairs compare as doubles, so Integer 1 equals Double 1.0, and NaN
                // is treated as equal to NaN.
                double dDoubleValue = serializable instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
                double dDoubleValue2 = serializable2 instanceof Number ? primitiveValue.getAsNumber().doubleValue() : Double.parseDouble(primitiveValue.getAsString());
                if (dDoubleValue == dDoubleValue2) {
                    return true;
                }
                return Double.isNaN(dDoubleValue) && Double.isNaN(dDoubleValue2);
            }
        }
        // Mixed kinds fall back to the value's own equals, so String "1" never equals Integer 1,
        // nor Boolean true the string "true".
        return serializable.equals(serializable2);
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        if (isIntegral(this)) {
            // Integral values hash their long with its high half folded in; Long 5 gives 5 ^ 0 =
            // 5.
            long jLongValue = getAsNumber().longValue();
            return (int) (jLongValue ^ (jLongValue >>> 32));
        }
        if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        }
        // Other numbers hash the bit pattern of their double value in the same way.
        long jDoubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        return (int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32));
    }
}
