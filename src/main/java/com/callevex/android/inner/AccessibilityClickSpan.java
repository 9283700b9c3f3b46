/*
 * A clickable text span that, when tapped, asks the wrapped accessibility node to perform the
 * stored action, passing this span's id under the clickable-span-id key so the node can tell which
 * span was clicked.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan
{
  public final int spanId;
  public final NodeInfoWrapper provider;
  public final int actionId;
  
  public AccessibilityClickSpan(int spanId, NodeInfoWrapper provider, int actionId)
  {
    this.spanId = spanId;
    this.provider = provider;
    this.actionId = actionId;
  }
  
  @Override
  public final void onClick(View view)
  {
    Bundle args = new Bundle();
    args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    int action = actionId;
    
    provider.node.performAction(action, args);
  }
}
