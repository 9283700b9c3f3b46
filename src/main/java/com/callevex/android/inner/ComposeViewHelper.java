/*
 * Attaches composable content to a host view group, reusing the host's existing ComposeHostView
 * and the ComposeViewWrapper kept in that view's tag when they are present. The first call in the
 * process also wires a snapshot write channel: its receiver is added to SnapshotRegistry and its
 * collector is launched on the main dispatcher.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.pieces.R;

import java.util.Collection;

public abstract class ComposeViewHelper {
   /**
    * -2 in both dimensions is ViewGroup.LayoutParams.WRAP_CONTENT, and this one instance is shared
    * by every ComposeHostView the helper adds.
    */
   public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

   /**
    * Returns the wrapper that now holds content, so a second call on the same host replaces that
    * host's content instead of stacking another view.
    */
   public static final ComposeViewWrapper composeInto(ViewCompositionHost host, AbstractSessionHandler owner, ComposableContent content) {
      // one-time registration of the global snapshot write observer
      if (Flags.ready.compareAndSet(false, true)) {
         SignalChannel channel = GlUtils.createChannel(1, 0, 6);
         CoroutineLauncher.launch(EnumEntriesFactory.createScope((DispatcherContext) FrameDispatcher.mainDispatcher.getValue()), null, new ChannelCollector(channel, null), 3);
         ChannelReceiver receiver = new ChannelReceiver(channel, 17);
         // The writeObservers field is read and reassigned to the result of plus while
         // SnapshotRegistry.lock is held.
         synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.writeObservers = CollectionUtils.plus((Collection) SnapshotRegistry.writeObservers, receiver);
         }

         SnapshotRegistry.register(SnapshotListeners.INSTANCE);
      }

      ComposeHostView composeView;
      // Only the first child is considered. If it is some other view, composeView stays null and a
      // new ComposeHostView is added next to it.
      if (host.getChildCount() > 0) {
         View child = host.getChildAt(0);
         composeView = child instanceof ComposeHostView ? (ComposeHostView)child : null;
      } else {
         host.removeAllViews();
         composeView = null;
      }

      if (composeView == null) {
         composeView = new ComposeHostView(host.getContext(), owner.getOwner());
         host.addView(composeView.getView(), wrapContentParams);
      }

      // A fresh ViewHolderState and ComposeCompositionContext are built on every call, but they
      // are used only when no wrapper is stored in the tag yet.
      ViewHolderState viewAdapterState = new ViewHolderState(composeView.getRoot());
      ComposeCompositionContext compositionContext = new ComposeCompositionContext(owner, viewAdapterState);
      Object existingComposition = composeView.getView().getTag(R.id.wrapped_composition_tag);
      ComposeViewWrapper wrapper = existingComposition instanceof ComposeViewWrapper ? (ComposeViewWrapper)existingComposition : null;
      if (wrapper == null) {
         wrapper = new ComposeViewWrapper(composeView, compositionContext);
         composeView.getView().setTag(R.id.wrapped_composition_tag, wrapper);
      }

      // Content is set on both new and reused wrappers. The coroutine context is reassigned only
      // when it differs from owner.getOwner().
      wrapper.setContent(content);
      if (!Intrinsics.areEqual(composeView.getCoroutineContext(), owner.getOwner())) {
         composeView.setCoroutineContext(owner.getOwner());
      }

      return wrapper;
   }
}
