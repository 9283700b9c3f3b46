/*
 * Collects offload flags and a mode, then validates them in build before creating an
 * OffloadAttributes.
 */
package com.callevex.android.inner;

public final class OffloadAttributesBuilder {
    public boolean primaryFormatSupported;
    public boolean secondaryFlagOne;
    public boolean secondaryFlagTwo;
    public int mode = 0;

    public final OffloadAttributes build() {
        // Secondary flags require the primary one; for example, primary false with
        // secondaryFlagOne true throws.
        if (!this.primaryFormatSupported && (this.secondaryFlagOne || this.secondaryFlagTwo)) {
            throw new IllegalStateException(
                    "Secondary offload attribute fields are true but primary isFormatSupportedForOffload"
                            + " is false");
        }
        return new OffloadAttributes(this);
    }
}
