/*
 * Contract for registering and unregistering listeners for configuration-change notifications.
 */
package com.callevex.android.inner;

public interface ConfigurationListenerHost {
    void addOnConfigurationChangedListener(ValueConsumer valueConsumer);

    void removeOnConfigurationChangedListener(ValueConsumer valueConsumer);
}
