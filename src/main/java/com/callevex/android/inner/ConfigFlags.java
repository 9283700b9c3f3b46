/*
 * Holds three boolean flags copied from a ConfigFlagsBuilder, with a shared DEFAULT built from a
 * fresh builder. Equality requires the exact class and all three flags equal.
 */
package com.callevex.android.inner;

public final class ConfigFlags {
    public static final ConfigFlags DEFAULT = new ConfigFlagsBuilder().build();
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    public ConfigFlags(ConfigFlagsBuilder configFlagsBuilder) {
        this.flagA = configFlagsBuilder.flagA;
        this.flagB = configFlagsBuilder.flagB;
        this.flagC = configFlagsBuilder.flagC;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ConfigFlags.class != obj.getClass()) {
            return false;
        }
        ConfigFlags configFlags = (ConfigFlags) obj;
        return this.flagA == configFlags.flagA && this.flagB == configFlags.flagB && this.flagC == configFlags.flagC;
    }

    @Override
    public final int hashCode() {
        // Each flag sets one bit (A=4, B=2, C=1), so the hash runs from 0 to 7 and each
        // combination is distinct. For example, A and C set gives 5.
        return (this.flagA ? 4 : 0) + (this.flagB ? 2 : 0) + (this.flagC ? 1 : 0);
    }
}
