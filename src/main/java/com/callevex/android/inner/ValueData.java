/*
 * Mutable holder of a code, an expiry time and a value, tagged with a fixed type; only type 2 gets
 * a custom toString.
 */
package com.callevex.android.inner;

public final class ValueData {
    public int code;
    public long expireTime;
    public Object value;
    public final int type;

    public ValueData(int type) {
        this.type = type;
    }

    public ValueData(int code, long expireTime) {
        // This constructor always sets type 0, so toString falls back to the default form.
        this.type = 0;
        this.code = code;
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        switch (type) {
            case 2:
                // Type 2 requires value to be a String or null; any other object throws
                // ClassCastException.
                return "ValueData{value='" + (String)value + "', code=" + code + ", expired=" + expireTime + "}";
            default:
                return super.toString();
        }
    }
}
