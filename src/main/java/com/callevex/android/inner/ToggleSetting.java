/*
 * A clickable node that publishes its enabled flag as the toggle state whenever semantics are
 * applied.
 */
package com.callevex.android.inner;

public final class ToggleSetting extends ClickableElementNode{

  public ToggleSetting(final EventFlow flow,final IndicationFactory killer,final boolean key,final  String title,final SemanticRole cls,final BooleanProvider options) {
    super(flow,killer, key, title, cls,options);;
  }
  public boolean enabled;

  @Override
  public final void applySemantics(SemanticsReceiver receiver) {
    boolean selected = this.enabled;
    PropertyReference[] properties = SemanticsPropertyRefs.properties;
    SemanticsKey key = SemanticsKeys.TOGGLE_STATE;
    PropertyReference property = SemanticsPropertyRefs.properties[19];
    // enabled is read at call time, so a change to it shows up on the next applySemantics call.
    key.setValue(receiver, selected);
  }
}
