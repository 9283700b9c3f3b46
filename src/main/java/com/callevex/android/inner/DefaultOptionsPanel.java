/*
 * OptionsPanelBase whose buildOptions ignores its flag and always returns PanelOptions of 4 with
 * an empty list and false.
 */
package com.callevex.android.inner;

public final class DefaultOptionsPanel extends OptionsPanelBase {
    @Override
    public final PanelOptions buildOptions(boolean z) {
        return new PanelOptions(4, EmptyList.INSTANCE, false);
    }

    public DefaultOptionsPanel(PanelHost panelHost, BooleanProvider booleanProvider) {
        super(panelHost, booleanProvider);
    }
}
