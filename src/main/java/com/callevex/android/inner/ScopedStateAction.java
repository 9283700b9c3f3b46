/*
 * Two-argument callback that links the owner's state node to a layout node, chosen by selector.
 * Selector 0 stores a session handler on the node, 1 installs a command carrying the node's label,
 * and any other value attaches or creates the node and updates its key. Selectors 0 and 1 need the
 * owner to already have a state node.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ScopedStateAction extends Lambda implements TwoArgInvoker
{
  public final int selector; 
  public final StateOwner owner;
  
  public ScopedStateAction(StateOwner stateOwner, int selector)
  {
    super(2);
    this.selector = selector;
    this.owner = stateOwner;
  }
  
  @Override
  public final Object invoke(Object node, Object session)
  {
    switch (selector) {
    case 0: 
      LayoutTreeNode layoutNode = (LayoutTreeNode)node;
      AbstractSessionHandler sessionHandler = (AbstractSessionHandler)session;
      
      StateNode current = owner.requireStateNode();
      current.sessionHandler = sessionHandler;
      
      return Unit.INSTANCE;
    case 1: 
      LayoutTreeNode layoutNodeX = (LayoutTreeNode)node;
      TwoArgInvoker delegate = (TwoArgInvoker)session;
      StateNode stateNodeX = owner.requireStateNode();
      String stateLabelX = stateNodeX.label;
      layoutNodeX.setCommand(new StateCommand(stateNodeX, delegate, stateLabelX));
      
      return Unit.INSTANCE;
    }
    // Selectors other than 0 and 1 end up here.
    LayoutTreeNode layoutNodeX = (LayoutTreeNode)node;
    StateOwner ownerX = (StateOwner)session;
    StateKey stateKeyX = owner.stateKey;
    StateNode currentNodeX = layoutNodeX.stateNode;
    // Each layout node keeps one state node: an existing one is reused, and one is created only
    // when none is attached yet.
    if (currentNodeX == null) {
      currentNodeX = new StateNode(layoutNodeX, stateKeyX);
      layoutNodeX.stateNode = currentNodeX;
    }
    owner.stateNode = currentNodeX;
    // The node is reset before the key check, so it is reset even when the key is unchanged.
    owner.requireStateNode().reset();
    StateOwner anotherOwnerX = owner;
    StateNode stateNode = anotherOwnerX.requireStateNode();
    StateKey stateKey = stateKeyX;
    // Keys are compared by reference; only a different key object triggers the node update and the
    // root update request.
    if (stateNode.stateKey != stateKey) {
      stateNode.stateKey = stateKey;
      stateNode.update(false);
      LayoutTreeNode.requestUpdate(stateNode.root, false, 7);
    }
    
    return Unit.INSTANCE;
  }
}
