package com.callevex.android.inner;

/**
 * Holder class for an int value.
 */

public final class IntHolder {

        /**
         * The field is final, so the value never changes after construction.
         */
        public final int value;

        public IntHolder(int value) {
            this.value = value;
        }

}
