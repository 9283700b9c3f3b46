/*
 * Adapts a platform View.AccessibilityDelegate behind its own callbacks, forwarding events, node
 * info and provider lookups to that delegate. Only performAccessibilityAction2 has logic of its
 * own, and it resolves an action in three stages: custom action entries kept in a view tag, then
 * the delegate, then a clickable-span click looked up through a second view tag. Each instance
 * also builds an AccessibilityDelegateBridge that holds a reference back to it.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.brinotia.pieces.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
   /**
    * Shared by every instance made with the no-argument constructor, so all of those forward to
    * one platform delegate object.
    */
   public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
   public final AccessibilityDelegateBridge bridge;
   public final View.AccessibilityDelegate delegate;

   public AccessibilityDelegateCompat() {
      this(DEFAULT_DELEGATE);
   }

   public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
      this.delegate = delegate;
      // The delegate field is already assigned when this object is handed to the bridge, while the
      // bridge field itself is still null at that moment.
      this.bridge = new AccessibilityDelegateBridge(this);
   }

   public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
   }

   /**
    * Returns null when the delegate supplies no provider; otherwise a new WrappedDelegate is built
    * on every call.
    */
   public WrappedDelegate getAccessibilityNodeProvider(View host) {
      AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
      if (provider != null) {
         return new WrappedDelegate(provider);
      }

      return null;
   }

   public void onInitializeAccessibilityEvent2(View host, AccessibilityEvent event) {
      this.delegate.onInitializeAccessibilityEvent(host, event);
   }

   /**
    * The platform delegate takes the raw node info, so the wrapper's info field is passed through.
    */
   public void onInitializeAccessibilityNodeInfo2(View host, NodeInfoWrapper nodeInfo) {
      this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
   }

   public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      this.delegate.onPopulateAccessibilityEvent(host, event);
   }

   public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
      return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
   }

   /**
    * Returns true as soon as any stage handles the action. Example: a matching tag entry whose
    * command returns false lets the delegate try; if that also fails and the action is the
    * clickable-span id, the span stage decides.
    */
   public boolean performAccessibilityAction2(View host, int action, Bundle arguments) {
      // The tag is expected to hold AccessibilityActionEntry objects; with no list set, an empty
      // list ends the search at once with handled false.
      List actions = (List)host.getTag(R.id.tag_accessibility_actions);
      List actionList;
      if (actions != null) {
         actionList = actions;
      } else {
         actionList = Collections.EMPTY_LIST;
      }

      boolean clicked = false;
      int index = 0;

      boolean handled;
      // Looks only at the first entry whose id equals the action: if its command is null, the loop
      // leaves with handled false and later entries with the same id are never tried.
      while(true) {
         if(index < actionList.size()) {
            AccessibilityActionEntry entry = (AccessibilityActionEntry)actionList.get(index);
            if (entry.getId() != action) {
               ++index;
               continue;
            }

            Class argumentClass = entry.argumentClass;
            ViewCommand command = entry.command;
            if (command != null) {
               if (argumentClass != null) {
                  // the argument object cannot be used here, so instantiating it only ends in the logged failure
                  try {
                     if (argumentClass.getDeclaredConstructor(null).newInstance(null) == null) {
                        throw null;
                     }
                     throw new ClassCastException();
                  } catch (Exception e) {
                     Log.e("A11yActionCompat",
                           "Failed to execute command with argument class ViewCommandArgument: "
                           .concat(argumentClass.getName()), e);
                  }
               }
               // The command's own return value is the result, and false still lets the delegate
               // try below.
               handled = command.accept(host);
               break;
            }
         }

         handled = false;
         break;
      }

      boolean result = handled;
      if (!handled) {
         result = this.delegate.performAccessibilityAction(host, action, arguments);
      }

      handled = result;
      if (!result) {
         handled = result;
         // The span fallback needs the clickable-span action id and a non-null arguments bundle;
         // otherwise the result stays false.
         if (action == R.id.accessibility_action_clickable_span) {
            handled = result;
            if (arguments != null) {
               // A missing span id key yields -1, so the SparseArray lookup finds nothing unless
               // an entry was stored under -1.
               int spanId = arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
               SparseArray spanRefs = (SparseArray)host.getTag(R.id.tag_accessibility_clickable_spans);
               clicked = result;
               if (spanRefs != null) {
                  // Spans are held weakly, so a span that has been garbage collected is skipped
                  // and the result stays false.
                  WeakReference spanRef = (WeakReference)spanRefs.get(spanId);
                  clicked = result;
                  if (spanRef != null) {
                     ClickableSpan span = (ClickableSpan)spanRef.get();
                     clicked = result;
                     if (span != null) {
                        // The span is clicked only if it still appears among the ClickableSpan
                        // objects of the host's current accessibility text; text that is not
                        // Spanned leaves spans null and the result false.
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] spans = null;
                        if (text instanceof Spanned) {
                           spans = (ClickableSpan[])((Spanned)text).getSpans(0, text.length(), ClickableSpan.class);
                        }

                        index = 0;

                        while(true) {
                           clicked = result;
                           if(spans == null){
                              break;
                           }

                           clicked = result;
                           if (index >= spans.length){
                              break;
                           }

                           clicked = result;
                           // The first span equal to the stored one gets a single click and the
                           // search stops.
                           if (span.equals(spans[index])) {
                              span.onClick(host);
                              clicked = true;
                              break;
                           }

                           ++index;
                        }
                     }
                  }
               }

               handled = clicked;
            }
         }
      }

      return handled;
   }

   public void sendAccessibilityEvent(View host, int eventType) {
      this.delegate.sendAccessibilityEvent(host, eventType);
   }

   public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
      this.delegate.sendAccessibilityEventUnchecked(host, event);
   }
}
