/*
 * Exposes the shared ProviderHolderCompanion instance through the interface's Companion constant.
 */
package com.callevex.android.inner;

public interface ProviderHolder2 extends ProviderBase {
    ProviderHolderCompanion Companion = ProviderHolderCompanion.INSTANCE;
}
