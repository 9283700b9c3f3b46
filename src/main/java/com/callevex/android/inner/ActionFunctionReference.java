/*
 * Implements a zero-argument callable that holds a receiver object and an integer selector, and on
 * invoke() casts the receiver to the type that selector expects and runs one fixed behavior:
 * closing screens, resetting or submitting AI writing input, paging and reloading lists,
 * navigating by route, handling view focus, and opening purchase details from a trade record.
 * actionId is final, so an instance always runs the same branch. Most branches return Unit, but
 * the content-capture branch returns a session holder or null and the focus-rect branch returns
 * what fetchFocusRect gives. The largest branch flushes queued focus changes in three ordered
 * passes over hash sets.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.direct.service.api.material.DramaAPI;
import com.alnedex.android.direct.service.api.trade.TradeRecordResp;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.main.MaterialSearchActivity;
import com.alnedex.android.page.stage.ui.create.narrate.AiWriteConversationActivity;
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity;
import com.alnedex.android.page.user.ui.about.AboutActivity;
import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity;
import com.alnedex.android.page.user.ui.trade.RecordDetailActivity;
import com.alnedex.android.page.user.user.PidanDetailListActivity;
import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.brinotia.pieces.R;

import java.util.List;

/**
 * invoke() reads this.receiver, which must be an instance of the type the chosen actionId casts
 * to, otherwise the cast throws ClassCastException.
 */
public final class ActionFunctionReference extends FunctionReference implements Function0 {
    /**
     * Selects the branch in invoke(); values 0 to 28 have their own cases and every other value,
     * negative ones included, falls into the default trade-record branch.
     */
    public final int actionId;

    public ActionFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int actionId) {
        // The arguments reach the super constructor in a different order than they arrive here,
        // with flags moved ahead of owner and receiver, so callers must use this constructor's
        // order.
        super(arity, flags, owner, receiver, name, signature);
        this.actionId = actionId;
    }

    // Dispatches to the referenced function selected by actionId.
    @Override
    public final Object invoke() {
        int i = this.actionId;
        // Function0 must return an Object, so branches with nothing to hand back return the shared
        // Unit instance.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Actions 0, 1, 17, 22 and 25 to 28 only close the receiver activity.
            case 0:
                ((AboutActivity) this.receiver).finish();
                return unit;
            case 1:
                ((AiWriteConversationActivity) this.receiver).finish();
                return unit;
            // Resets the input and the three generated fields to empty strings and leaves the
            // loading flag as it is.
            case 2: {
                AiWriteConversationActivity aiWriteConversationActivity = (AiWriteConversationActivity) this.receiver;
                aiWriteConversationActivity.inputText.setValue("");
                aiWriteConversationActivity.generatedTitle.setValue("");
                aiWriteConversationActivity.generatedContent.setValue("");
                aiWriteConversationActivity.generatedExtra.setValue("");
                return unit;
            }
            case 3: {
                AiWriteConversationActivity aiWriteConversationActivity = (AiWriteConversationActivity) this.receiver;
                // Whitespace-only input counts as empty: trimming "   " gives length 0, so only a
                // hint is shown and no request is sent.
                if (StringsKt.trim((String) aiWriteConversationActivity.inputText.getValue()).toString().length() == 0) {
                    ToastUtils.showHint(aiWriteConversationActivity, ResourceUtils.getString(R.string.please_input_content));
                } else {
                    // Clearing earlier output and raising loading before the request means old
                    // results are gone for the whole wait.
                    aiWriteConversationActivity.generatedTitle.setValue("");
                    aiWriteConversationActivity.generatedContent.setValue("");
                    aiWriteConversationActivity.generatedExtra.setValue("");
                    aiWriteConversationActivity.loading.setValue(Boolean.TRUE);
                    DramaAPI dramaAPI = DramaAPI.API;
                    // The trimmed text is computed again from the state rather than reused from
                    // the check, so the value sent is whatever the state holds at this point.
                    String input = StringsKt.trim((String) aiWriteConversationActivity.inputText.getValue()).toString();
                    // The request runs only after execute(); success goes to
                    // PaperworkSuccessCallback and failure to ResultCallbackAdapter, both bound to
                    // this activity with their own selector values.
                    dramaAPI.getPaperworkV2(input, "", 0).onSuccess(new PaperworkSuccessCallback(aiWriteConversationActivity, 0)).onFail(new ResultCallbackAdapter(aiWriteConversationActivity, 17)).execute();
                }
                return unit;
            }
            case 4: {
                AiWriteConversationActivity aiWriteConversationActivity = (AiWriteConversationActivity) this.receiver;
                MutableState titleState = aiWriteConversationActivity.generatedTitle;
                MutableState contentState = aiWriteConversationActivity.generatedContent;
                // The route opens only if the title or the content has non-blank text; both blank
                // shows a toast instead.
                if (StringsKt.trim((String) titleState.getValue()).toString().length() == 0 && StringsKt.trim((String) contentState.getValue()).toString().length() == 0) {
                    ToastUtils.showToast(aiWriteConversationActivity, ResourceUtils.getString(R.string.please_input_title));
                } else {
                    // The items built for the route always use the split of the generated content,
                    // even when it is empty and the title was built from the input text instead.
                    List splitContent = TitleUtils.splitContent((String) contentState.getValue());
                    // The title falls back to the input text when the generated content splits into nothing.
                    List titleSource = splitContent.isEmpty() ? TitleUtils.splitContent((String) aiWriteConversationActivity.inputText.getValue()) : splitContent;
                    // The built items are serialised with fastjson and passed as a single subtitle
                    // string parameter to the route.
                    RouterCompanion.navigator.goWithMapParams(aiWriteConversationActivity, "/create/three_dimen/ai2d", MapUtils.mapOf(new Pair("subtitle", JSON.toJSONString(TitleUtils.buildItems(12, TitleUtils.buildTitle((String) aiWriteConversationActivity.generatedTitle.getValue(), titleSource), null, splitContent)))));
                }
                return unit;
            }
            // Unlike most branches this one returns a value: a session holder when the platform
            // supplies a content capture session for the view, or null.
            case 5: {
                View view = (View) this.receiver;
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 30 and above both steps apply, on API 29 only the session fetch, and
                // below 29 neither.
                if (sdkInt >= 30) {
                    ViewContentCaptureApi30.setImportantForContentCapture(view, 1);
                }
                if (sdkInt >= 29) {
                    ContentCaptureSession session = ViewContentCaptureApi29.getContentCaptureSession(view);
                    if (session != null) {
                        return new ContentCaptureSessionHolder(session, view);
                    }
                }
                // Reached below API 29 or when the view has no session, so callers must accept a
                // null result.
                return null;
            }
            case 6: {
                ComposeHostView composeHostView = (ComposeHostView) this.receiver;
                // hasFocus also covers focus held by a descendant, so focus is cleared whether the
                // view or something inside it owns it; with no focus the call is skipped.
                if (composeHostView.isFocused() || composeHostView.hasFocus()) {
                    composeHostView.clearFocus();
                }
                return unit;
            }
            case 7:
                // Returns the result of fetchFocusRect directly instead of Unit.
                return ((ComposeHostView) this.receiver).fetchFocusRect();
            // Actions 8, 12 and 13 all just reload the list state.
            case 8:
                ((ListState) this.receiver).reload();
                return unit;
            case 9: {
                ListState listState = (ListState) this.receiver;
                MutableState hasMoreState = listState.hasMore;
                MutableState loadingMoreState = listState.loadingMore;
                // Loading more needs hasMore true and no load already running; loadingMore is set
                // before the presenter call, so a second trigger while that call is pending is
                // ignored.
                if (((Boolean) hasMoreState.getValue()).booleanValue() && !((Boolean) loadingMoreState.getValue()).booleanValue()) {
                    loadingMoreState.setValue(Boolean.TRUE);
                    TradeRecordListPresenter tradeRecordListPresenter = listState.discoveryModel;
                    if (tradeRecordListPresenter != null) {
                        tradeRecordListPresenter.loadMoreData(listState.pageCallback);
                    } else {
                        // An unset discoveryModel raises Kotlin's uninitialized-property error;
                        // the throw null after it is not reached at run time.
                        Intrinsics.throwUninitializedPropertyAccessException("discoveryModel");
                        throw null;
                    }
                }
                return unit;
            }
            case 10: {
                // The activity comes from a reference that may give null; if it does, the
                // navigation is skipped silently.
                Activity activity = (Activity) ((ListState) this.receiver).activityRef.get();
                if (activity != null) {
                    // Opens the search route with a from_type parameter of 2.
                    RouterCompanion.navigator.goWithParams(activity, "/square/search", JsonMapUtil.Companion.jsonMapOf(new Pair("from_type", 2)));
                }
                return unit;
            }
            case 11: {
                Activity activity = (Activity) ((ListState) this.receiver).activityRef.get();
                if (activity != null) {
                    // Opens the more-list route with id -1, type 0 and a localised title string.
                    RouterCompanion.navigator.goWithParams(activity, "/watch/more", JsonMapUtil.Companion.jsonMapOf(new Pair("id", -1), new Pair("type", 0), new Pair("title", activity.getString(R.string.lesson_zone))));
                }
                return unit;
            }
            case 12:
                ((ListState) this.receiver).reload();
                return unit;
            case 13:
                ((ListState) this.receiver).reload();
                return unit;
            case 14: {
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                searchViewModel.search();
                return unit;
            }
            // Flushes queued focus changes in a fixed order: FocusProperties nodes first add the
            // focus targets they reach to targetNodes, then FocusEvent nodes are updated or
            // deferred against those targets, then each target is invalidated; the event pass
            // reads targetNodes filled by the first pass and the target pass reads eventTargets
            // filled by the second, so the order cannot change.
            case 15: {
                FocusInvalidationManager manager = (FocusInvalidationManager) this.receiver;
                MutableScatterSet eventNodes = manager.focusEventNodes;
                MutableScatterSet eventTargets = manager.invalidatedFocusEventTargets;
                MutableScatterSet targetNodes = manager.focusTargetNodes;
                MutableScatterSet propertiesNodes = manager.focusPropertiesNodes;
                // Each metadata word holds one control byte per slot; a byte below 0x80 marks a full slot.
                // 0x400 is the kind bit of focus target nodes.
                Object[] propertiesElements = propertiesNodes.elements;
                long[] propertiesMetadata = propertiesNodes.metadata;
                // The last group scanned is the metadata length minus 2; with fewer than two
                // metadata words the whole pass is skipped.
                int propertiesLastGroup = propertiesMetadata.length - 2;
                if (propertiesLastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = propertiesMetadata[group];
                        // -9187201950435737472L is 0x8080808080808080L as a signed long; the
                        // expression equals that mask only when every byte has its high bit set
                        // and its low bit clear, as 0x80 and 0xFE do, so a group holding any byte
                        // below 0x80 is never skipped.
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            // group minus the last group is never positive; for an earlier group,
                            // e.g. 0 minus 2, the complement is non-negative and the shift gives
                            // 0, so 8 slots are read, while at the last group the complement of 0
                            // is -1, the shift gives 1, and only 7 slots are read.
                            int slotCount = 8 - (~(group - propertiesLastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((slots & 0xffL) < 128L) {
                                    // Slot k of group g sits at element index g times 8 plus k,
                                    // e.g. group 2 slot 5 is element 21.
                                    ModifierNode propertiesNode = (ModifierNode) (FocusPropertiesModifierNode) propertiesElements[(group << 3) + slot];
                                    ModifierNode node = propertiesNode.node;
                                    // Detached properties nodes contribute nothing; they still
                                    // leave the set through the clear after the pass.
                                    if (node.isAttached) {
                                        MutableVector pending = null;
                                        // Walks from the properties node's own node: a
                                        // FocusTargetNode is collected, a delegating node carrying
                                        // the focus target bit is replaced by its matching
                                        // delegates, and any other node ends this step.
                                        while (node != null) {
                                            if (node instanceof FocusTargetNode) {
                                                targetNodes.add((FocusTargetNode) node);
                                            } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                                                ModifierNode delegate = ((DelegatingNode) node).delegate;
                                                int matches = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindSet & 0x400) != 0) {
                                                        // With exactly one matching delegate the walk just
                                                        // moves to it; from the second match on, the held
                                                        // node and each further match go on the pending
                                                        // vector to be visited in turn.
                                                        if (++matches == 1) {
                                                            node = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new MutableVector(new ModifierNode[16]);
                                                            }
                                                            if (node != null) {
                                                                pending.add(node);
                                                                node = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                }
                                                // A single match continues the loop on that delegate
                                                // without touching pending; zero or several matches
                                                // fall through to take the next pending node, and
                                                // the loop ends when pop yields null.
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            node = NodeTraversal.pop(pending);
                                        }
                                        // The descendant search requires an attached root and
                                        // throws IllegalStateException otherwise.
                                        ModifierNode root = propertiesNode.node;
                                        if (!root.isAttached) {
                                            throw new IllegalStateException("visitChildren called on an unattached node");
                                        }
                                        MutableVector stack = new MutableVector(new ModifierNode[16]);
                                        ModifierNode firstChild = root.child;
                                        // The first child seeds the stack directly; only when
                                        // there is none are the root's children added through
                                        // NodeTraversal.
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(stack, root);
                                        } else {
                                            stack.add(firstChild);
                                        }
                                        while (stack.isNotEmpty()) {
                                            ModifierNode descendant = (ModifierNode) stack.removeAt(stack.size - 1);
                                            // A node whose aggregate child kinds lack the focus
                                            // target bit cannot lead to a target along its chain,
                                            // so only its children are queued.
                                            if ((descendant.aggregateChildKindSet & 0x400) == 0) {
                                                NodeTraversal.addChildren(stack, descendant);
                                                continue;
                                            }
                                            // Otherwise the child chain is walked to the first
                                            // node with the bit, that node is expanded as the root
                                            // chain was, and the break stops there, so nodes below
                                            // the first focus target on a branch are not visited.
                                            for (; descendant != null; descendant = descendant.child) {
                                                if ((descendant.kindSet & 0x400) != 0) {
                                                    MutableVector descendantPending = null;
                                                    while (descendant != null) {
                                                        if (descendant instanceof FocusTargetNode) {
                                                            targetNodes.add((FocusTargetNode) descendant);
                                                        } else if ((descendant.kindSet & 0x400) != 0 && descendant instanceof DelegatingNode) {
                                                            ModifierNode delegate = ((DelegatingNode) descendant).delegate;
                                                            int matches = 0;
                                                            for (; delegate != null; delegate = delegate.child) {
                                                                if ((delegate.kindSet & 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        descendant = delegate;
                                                                    } else {
                                                                        if (descendantPending == null) {
                                                                            descendantPending = new MutableVector(new ModifierNode[16]);
                                                                        }
                                                                        if (descendant != null) {
                                                                            descendantPending.add(descendant);
                                                                            descendant = null;
                                                                        }
                                                                        descendantPending.add(delegate);
                                                                    }
                                                                }
                                                            }
                                                            if (matches == 1) {
                                                                continue;
                                                            }
                                                        }
                                                        descendant = NodeTraversal.pop(descendantPending);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shifts the next slot's control byte into the low 8 bits.
                                slots >>= 8;
                            }
                            // Fewer than 8 slots means the last group was just read, so the scan
                            // ends.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == propertiesLastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Cleared only after the whole scan, so no slot is removed while its group is
                // being read.
                propertiesNodes.clear();
                Object[] eventElements = eventNodes.elements;
                long[] eventMetadata = eventNodes.metadata;
                int eventLastGroup = eventMetadata.length - 2;
                if (eventLastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = eventMetadata[group];
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotCount = 8 - (~(group - eventLastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((slots & 0xffL) < 128L) {
                                    FocusEventModifierNode eventNode = (FocusEventModifierNode) eventElements[(group << 3) + slot];
                                    ModifierNode eventModifierNode = (ModifierNode) eventNode;
                                    ModifierNode node = eventModifierNode.node;
                                    if (!node.isAttached) {
                                        // A detached event node gets Inactive at once and is not
                                        // tied to any target.
                                        eventNode.onFocusEvent(FocusStateImpl.Inactive);
                                    } else {
                                        boolean aggregated = false;
                                        FocusTargetNode focusTarget = null;
                                        MutableVector pending = null;
                                        // requiresUpdate stays true unless a found target is also
                                        // queued for invalidation; such a target is recorded in
                                        // eventTargets and the event node is left for the target
                                        // pass to refresh instead of being updated here.
                                        boolean requiresUpdate = true;
                                        while (node != null) {
                                            if (node instanceof FocusTargetNode) {
                                                FocusTargetNode target = (FocusTargetNode) node;
                                                if (focusTarget != null) {
                                                    // A second target found for the same event node
                                                    // marks its state as aggregated.
                                                    aggregated = true;
                                                }
                                                if (targetNodes.contains(target)) {
                                                    eventTargets.add(target);
                                                    requiresUpdate = false;
                                                }
                                                // focusTarget keeps the last target met, which is
                                                // the one used when only one was found.
                                                focusTarget = target;
                                            } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                                                ModifierNode delegate = ((DelegatingNode) node).delegate;
                                                int matches = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindSet & 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            node = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new MutableVector(new ModifierNode[16]);
                                                            }
                                                            if (node != null) {
                                                                pending.add(node);
                                                                node = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                }
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            node = NodeTraversal.pop(pending);
                                        }
                                        ModifierNode root = eventModifierNode.node;
                                        if (!root.isAttached) {
                                            throw new IllegalStateException("visitChildren called on an unattached node");
                                        }
                                        MutableVector stack = new MutableVector(new ModifierNode[16]);
                                        ModifierNode firstChild = root.child;
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(stack, root);
                                        } else {
                                            stack.add(firstChild);
                                        }
                                        while (stack.isNotEmpty()) {
                                            ModifierNode descendant = (ModifierNode) stack.removeAt(stack.size - 1);
                                            if ((descendant.aggregateChildKindSet & 0x400) == 0) {
                                                NodeTraversal.addChildren(stack, descendant);
                                            } else {
                                                for (; descendant != null; descendant = descendant.child) {
                                                    if ((descendant.kindSet & 0x400) != 0) {
                                                        MutableVector descendantPending = null;
                                                        while (descendant != null) {
                                                            if (descendant instanceof FocusTargetNode) {
                                                                FocusTargetNode target = (FocusTargetNode) descendant;
                                                                if (focusTarget != null) {
                                                                    aggregated = true;
                                                                }
                                                                if (targetNodes.contains(target)) {
                                                                    eventTargets.add(target);
                                                                    requiresUpdate = false;
                                                                }
                                                                focusTarget = target;
                                                            } else if ((descendant.kindSet & 0x400) != 0 && descendant instanceof DelegatingNode) {
                                                                ModifierNode delegate = ((DelegatingNode) descendant).delegate;
                                                                int matches = 0;
                                                                for (; delegate != null; delegate = delegate.child) {
                                                                    if ((delegate.kindSet & 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            descendant = delegate;
                                                                        } else {
                                                                            if (descendantPending == null) {
                                                                                descendantPending = new MutableVector(new ModifierNode[16]);
                                                                            }
                                                                            if (descendant != null) {
                                                                                descendantPending.add(descendant);
                                                                                descendant = null;
                                                                            }
                                                                            descendantPending.add(delegate);
                                                                        }
                                                                    }
                                                                }
                                                                if (matches == 1) {
                                                                    continue;
                                                                }
                                                            }
                                                            descendant = NodeTraversal.pop(descendantPending);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (requiresUpdate) {
                                            // The state sent depends on the targets found: none
                                            // gives Inactive, exactly one gives that target's
                                            // state, and two or more ask FocusEventNodes for a
                                            // combined state of the event node.
                                            eventNode.onFocusEvent(aggregated ? FocusEventNodes.getFocusState(eventNode) : focusTarget != null ? focusTarget.getFocusState() : FocusStateImpl.Inactive);
                                        }
                                    }
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == eventLastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Cleared after the event pass; eventTargets is kept because the target pass reads
                // it.
                eventNodes.clear();
                Object[] targetElements = targetNodes.elements;
                long[] targetMetadata = targetNodes.metadata;
                int targetLastGroup = targetMetadata.length - 2;
                if (targetLastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = targetMetadata[group];
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotCount = 8 - (~(group - targetLastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((slots & 0xffL) < 128L) {
                                    FocusTargetNode target = (FocusTargetNode) targetElements[(group << 3) + slot];
                                    // Detached targets are skipped and only removed by the clear
                                    // below.
                                    if (target.isAttached) {
                                        // The state is read before and after invalidateFocus;
                                        // event nodes are refreshed when it changed, or when an
                                        // event node deferred to this target in the previous pass,
                                        // so a deferred node is refreshed even if the state stayed
                                        // the same.
                                        FocusStateImpl previousState = target.getFocusState();
                                        target.invalidateFocus();
                                        if (previousState != target.getFocusState() || eventTargets.contains(target)) {
                                            FocusEventNodes.refreshFocusEventNodes(target);
                                        }
                                    }
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == targetLastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Both sets are emptied before the callback, so the callback starts with no
                // pending target or event-target entries.
                targetNodes.clear();
                eventTargets.clear();
                // Runs the manager's apply-changes callback once all three passes are done.
                manager.onRequestApplyChanges.invoke();
                // Any entry left in a set at this point, such as one added after its clear by a
                // later pass or by the callback, is reported through StateChecks with a message
                // naming that kind of node.
                if (!propertiesNodes.isEmpty()) {
                    StateChecks.throwIllegalStateException("Unprocessed FocusProperties nodes");
                    throw null;
                }
                if (!eventNodes.isEmpty()) {
                    StateChecks.throwIllegalStateException("Unprocessed FocusEvent nodes");
                    throw null;
                }
                if (!targetNodes.isEmpty()) {
                    StateChecks.throwIllegalStateException("Unprocessed FocusTarget nodes");
                    throw null;
                }
                return unit;
            }
            case 16: {
                FocusOwnerImpl focusOwner = (FocusOwnerImpl) this.receiver;
                // The owner's clear-focus callback runs only when the root focus node has ended up
                // Inactive; any other root state leaves it alone.
                if (focusOwner.rootFocusNode.getFocusState() == FocusStateImpl.Inactive) {
                    focusOwner.onClearFocusForOwner.invoke();
                }
                return unit;
            }
            case 17:
                ((MaterialSearchActivity) this.receiver).finish();
                return unit;
            case 18: {
                MaterialSearchActivity materialSearchActivity = (MaterialSearchActivity) this.receiver;
                MaterialSearchActivity.startSearch(materialSearchActivity);
                return unit;
            }
            case 19: {
                SearchPresenter searchPresenter = (SearchPresenter) this.receiver;
                searchPresenter.loadData();
                return unit;
            }
            case 20: {
                MaterialSquareFragment materialSquareFragment = (MaterialSquareFragment) this.receiver;
                RouteNavigator routeNavigator = RouterCompanion.navigator;
                FragmentActivity requireActivity = materialSquareFragment.requireActivity();
                // Navigates to the search route and then logs the click; requireActivity throws
                // IllegalStateException if the fragment has no activity.
                routeNavigator.go(requireActivity, "/square/search");
                MaterialSquareFragment.LOG.info("素材广场搜索入口点击已上报");
                return unit;
            }
            case 21: {
                MaterialSquareFragment materialSquareFragment = (MaterialSquareFragment) this.receiver;
                FragmentActivity requireActivity = materialSquareFragment.requireActivity();
                PayForWhat jumpSourceType = PayForWhat.PURE_LOVE;
                // The VIP detail opens only when requireLogin returns true; the log line is
                // written either way.
                if (LoginGuard.requireLogin(requireActivity)) {
                    FragmentActivity vipActivity = materialSquareFragment.requireActivity();
                    VipDetailLauncher.openVipDetail(vipActivity, jumpSourceType, "PURE_LOVE");
                }
                MaterialSquareFragment.LOG.info("素材广场vip入口点击已上报");
                return unit;
            }
            case 22:
                ((NarrateConversationActivity) this.receiver).finish();
                return unit;
            case 23:
                ((OnBackPressedDispatcher) this.receiver).onBackPressed();
                return unit;
            case 24:
                ((OnBackPressedDispatcher) this.receiver).onBackPressed();
                return unit;
            case 25:
                ((PeggRechargeActivity) this.receiver).finish();
                return unit;
            case 26:
                ((PidanDetailListActivity) this.receiver).finish();
                return unit;
            case 27:
                ((PidanTaskActivity) this.receiver).finish();
                return unit;
            case 28:
                ((RecordDetailActivity) this.receiver).finish();
                return unit;
            default: {
                // Any actionId not matched above lands here and expects a RecordDetailActivity
                // receiver; with no trade record loaded it does nothing.
                RecordDetailActivity recordDetailActivity = (RecordDetailActivity) this.receiver;
                TradeRecordResp tradeRecordResp = recordDetailActivity.tradeRecord;
                if (tradeRecordResp != null) {
                    String extra = tradeRecordResp.getExtra();
                    // A null or empty extra payload cannot be opened, so a long failure toast is
                    // shown instead.
                    if (extra == null || extra.length() == 0) {
                        ToastHelperKt.showLongToast(recordDetailActivity, ResourceUtils.getString(R.string.download_fail_tip));
                    } else {
                        // The extra payload is parsed as a JSON object holding the ids and names
                        // read below.
                        JSONObject parseObject = JSON.parseObject(tradeRecordResp.getExtra());
                        LoginUserInfo userInfo = UserService.getInstance().userInfo;
                        long currentTimeMillis = System.currentTimeMillis();
                        // The detail info carries the current user, two empty strings and the
                        // current time in milliseconds.
                        DetailInfo detailInfo = DetailInfoTransformer.create(userInfo, "", "", currentTimeMillis);
                        int tradeType = TradeTypeParser.parse(tradeRecordResp.getType());
                        // A parsed type of 0 maps to -1 and reaches the default, doing nothing;
                        // any other type is looked up by ordinal in the mapping table, and results
                        // 1 to 3 open a skin detail while 4 to 6 open an album detail.
                        switch (tradeType != 0 ? RecordDetailWhenMappings.typeMapping[EnumOrdinals.ordinalOf(tradeType)] : -1) {
                            case 1:
                            case 2:
                            case 3: {
                                // The title joins the type name and skin name from the payload;
                                // fastjson getString gives null for a missing key, which string
                                // concatenation writes as the text null.
                                detailInfo.title = ResourceUtils.getString(R.string.bone) + ": " + parseObject.getString("type_name") + " "
                                        + ResourceUtils.getString(R.string.skin) + ":" + parseObject.getString("skin_name");
                                // fastjson getLongValue gives 0 when the key is missing, so a
                                // payload without skin_id or album_id passes 0.
                                long skinId = parseObject.getLongValue("skin_id");
                                long albumId = parseObject.getLongValue("album_id");
                                DetailPageLauncher.openSkin(recordDetailActivity, detailInfo, skinId, "unknown", albumId, 1);
                                break;
                            }
                            case 4:
                            case 5:
                            case 6: {
                                // Only the album name and id are filled in before the album detail
                                // opens.
                                AblumInfoDetail albumInfoDetail = new AblumInfoDetail();
                                albumInfoDetail.setName(parseObject.getString("album_name"));
                                albumInfoDetail.setAlbum_id(parseObject.getLongValue("album_id"));
                                DetailPageLauncher.openAlbum(recordDetailActivity, detailInfo, albumInfoDetail, 1);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                return unit;
            }
        }
    }
}
