/*
 * Dispatches one-argument calls to one of many bound members, chosen by the caseIndex fixed at
 * construction. Each branch casts the stored receiver and the argument to the types it expects, so
 * a mismatched pair fails with ClassCastException before any work is done. Branches cover moving
 * focus between views, routing to detail and album screens, copying text to the clipboard, editing
 * conversation and talk lists, switching tabs, storing a chosen material, turning hardware key
 * events into typed text or numbered editing commands, and sending a name update. Side-effect
 * branches return Unit; the others return a Boolean, a focus result or a value read from the
 * receiver.
 */
package com.callevex.android.inner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity
import com.alnedex.android.page.user.ui.login.UserInfoActivity
import com.alnedex.android.page.user.user.PidanDetailListActivity
import com.brinotia.pieces.R

/**
 * Single-argument function reference; [caseIndex] selects which bound member is invoked.
 */
class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : hp2(arity, flags, ownerClass, receiver, name, signature),
    yn2 {

    /**
     * The return type is Any? because each branch returns something different. Any caseIndex from
     * 22 upward, or below 0, falls through to the final else branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val child = p1 as vn2
            // H0 is read from the receiver cast to am, so the receiver must be that type even
            // though only its field is used.
            val listeners = (this.receiver as am).H0
            // b is called only when h returns false for the child, so a child for which h already
            // reports true is not passed to b again.
            if (!listeners.h(child)) {
                listeners.b(child)
            }
            Unit
        }

        1 -> {
            val direction = (p1 as sg2).a
            val receiver = this.receiver as am
            when (direction) {
                // Directions 7 and 8 return false at once, without any focus search.
                7, 8 -> {
                    false
                }

                else -> {
                    // checkNotNull throws IllegalStateException with this message when u44.d0 has
                    // no mapping for the direction, so an unmapped direction fails loudly rather
                    // than searching.
                    val rotated = checkNotNull(
                        u44.d0(direction)
                    ) { "Invalid focus direction" }
                    // When receiver.v() is non-null, the search starts from the rectangle that
                    // i98.i0 derives from it; otherwise it starts from the view that currently
                    // holds focus.
                    val focusedRect = receiver.v()?.let { i98.i0(it) }
                    val nextFocus = when (focusedRect) {
                        null -> {
                            val focusFinder = FocusFinder.getInstance()
                            val currentFocus = receiver.findFocus()
                            focusFinder.findNextFocus(receiver, currentFocus, rotated)
                        }

                        else -> {
                            val focusFinder = FocusFinder.getInstance()
                            focusFinder.findNextFocusFromRect(receiver, focusedRect, rotated)
                        }
                    }
                    // A candidate is handed to u44.V together with the direction and the starting
                    // rectangle, which may be null; when no candidate is found the branch returns
                    // false.
                    if (nextFocus != null)
                        u44.V(nextFocus, rotated, focusedRect)
                    else false
                }
            }
        }

        2 -> {
            val value = p1 as String
            // This cast only checks the receiver's type; kj0.a is then called on the class and
            // does not use the receiver.
            this.receiver as kj0
            kj0.a(value)
        }

        3 -> {
            // Branches 3, 4, 9, 10 and 11 only cast and forward the argument to a member of the
            // receiver, returning whatever that member returns.
            val value = p1 as rs4
            (this.receiver as wo1).p0(value)
        }

        4 -> {
            val value = p1 as fq3
            uo1((this.receiver as wo1), value)
        }

        5 -> {
            val item = p1 as WorkBaseInfoResp
            val receiver = this.receiver as ListState
            // Navigation happens only while activityRef still yields an activity; when it yields
            // null the click is silently ignored.
            val activity = receiver.activityRef.get()
            if (activity != null) {
                // The item is passed as its JSON text, so the detail screen receives a string
                // rather than the object itself.
                RouterCompanion.instance.navigate(
                    activity,
                    "/video/play/detail",
                    JsonUtil.Companion.toJson(item, WorkBaseInfoResp::class.java).toString(),
                )
            }
            Unit
        }

        6 -> {
            val item = p1 as WorkBaseInfoResp
            // Same route as branch 5, but the activity is passed on without a null check and the
            // JSON result is passed without toString.
            val activity = (this.receiver as SearchViewModel).activityRef.get()
            RouterCompanion.instance.navigate(
                activity,
                "/video/play/detail",
                JsonUtil.Companion.toJson(item, WorkBaseInfoResp::class.java)
            )
            Unit
        }

        7 -> {
            val direction = (p1 as sg2).a
            val receiver = this.receiver as ug2

            // Handles the case where focus should enter the child: if the child already is focused
            // or holds focus inside it, kh2.b is returned and nothing moves.
            val initialFocusedChild = vc3.m(receiver)
            when {
                initialFocusedChild.isFocused || initialFocusedChild.hasFocus() -> {
                    kh2.b
                }

                else -> {
                    // The host is fetched twice through sx0.h0, once cast to am for its focusOwner
                    // and once cast to View, so the same object must satisfy both casts.
                    val focusManager = (sx0.h0(receiver) as am).focusOwner
                    val hostView = sx0.h0(receiver) as View
                    val focusRect = vc3.l(
                        focusManager,
                        hostView,
                        initialFocusedChild
                    )
                    // u44.V decides the outcome: true gives kh2.b and false gives kh2.c.
                    if (u44.V(initialFocusedChild, u44.d0(direction), focusRect)) {
                        kh2.b
                    } else {
                        kh2.c
                    }
                }
            }
        }

        8 -> {
            val direction = (p1 as sg2).a
            val receiver = this.receiver as ug2

            // Mirror image of branch 7, handling focus that leaves the child: if the child holds
            // no focus there is nothing to move, and kh2.b is returned.
            val initialFocusedChild = vc3.m(receiver)
            when {
                !initialFocusedChild.hasFocus() -> kh2.b
                else -> {
                    val focusManager = (sx0.h0(receiver) as am).focusOwner
                    val hostView = sx0.h0(receiver) as View
                    if (initialFocusedChild is ViewGroup) {
                        val focusRect = vc3.l(focusManager, hostView, initialFocusedChild)
                        // When u44.d0 has no mapping, the search falls back to 130, the value of
                        // View.FOCUS_DOWN.
                        val direction1 = u44.d0(direction) ?: 130
                        val focusFinder = FocusFinder.getInstance()
                        val focusedView = receiver.n
                        // With receiver.n set, the search starts from that view; otherwise it
                        // starts from the rectangle computed by vc3.l.
                        val nextFocusChild = if (focusedView != null) {
                            focusFinder.findNextFocus(hostView as ViewGroup, focusedView, direction1)
                        } else {
                            focusFinder.findNextFocusFromRect(
                                hostView as ViewGroup,
                                focusRect,
                                direction1
                            )
                        }
                        // A candidate is used only when vc3.k accepts it for this child; otherwise
                        // focus goes back to the host view.
                        if (nextFocusChild != null &&
                            vc3.k(initialFocusedChild, nextFocusChild)
                        ) {
                            // Focus moves to the candidate, passing the same direction and
                            // rectangle, and kh2.c is returned.
                            nextFocusChild.requestFocus(direction1, focusRect)
                            kh2.c
                        } else if (!hostView.requestFocus()) {
                            // If the host view refuses focus, error throws IllegalStateException
                            // instead of returning a result.
                            error("host view did not take focus")
                        } else {
                            kh2.b
                        }
                    } else if (!hostView.requestFocus()) {
                        // A child that is not a ViewGroup skips the search entirely and focus goes
                        // straight to the host view.
                        error("host view did not take focus")
                    } else {
                        kh2.b
                    }
                }
            }
        }

        9 -> {
            val value = p1 as dq3
            (this.receiver as eq3).a(value)
        }

        10 -> {
            val value = p1 as rs4
            (this.receiver as qu3).N(value)
        }

        11 -> {
            val value = p1 as rs4
            (this.receiver as qu3).O(value)
        }

        12 -> {
            // Branch 12 logs the album name first, so 2D albums are logged but open no screen.
            val item = p1 as Album
            val receiver = this.receiver as SearchPresenter
            val title = item.name
            LogHelper.logConcat("素材点击已上报，点击了：", title, SearchPresenter.logger)

            // Only albums whose dimension differs from the exact string "2D" navigate; a null
            // dimension also counts as different.
            if (item.dimension != "2D") {
                val router = RouterCompanion.instance
                val activity = receiver.activityRef.get()
                // The id is converted with toInt, so an id beyond Int range wraps around. Mode,
                // buy count and type are passed through unchanged.
                router.navigate(
                    activity,
                    "/create/three_dimen/album",
                    JsonMapUtil.Companion.jsonMapOf(
                        arrayOf(
                            "album_id" to item.id.toInt(),
                            "album_name" to title,
                            "mode" to item.mode,
                            "buy_count" to item.buyCount,
                            "type" to item.type
                        )
                    )
                )
            }
            Unit
        }

        13 -> {
            // Position 1 returns the second page's current value, and every other position,
            // including 0 and negatives, returns the first page's value.
            val position = (p1 as Number).toInt()
            val receiver = this.receiver as MaterialSquareFragment
            if (position == 1) {
                receiver.secondPage.value
            } else {
                receiver.firstPage.value
            }
        }

        14 -> {
            val prompt = p1 as String
            val receiver = this.receiver as NarrateConversationActivity

            // A blank or whitespace-only prompt is ignored, with no copy and no toast.
            if (prompt.trim().length != 0) {
                val trimmed = prompt.trim()
                // The long-press tip text itself is not copied
                if (trimmed != Resources2.getString(R.string.publicity_long_press_bubble_tips)) {
                    val clipboard = receiver.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    // The untrimmed prompt is copied, so leading and trailing spaces stay in the
                    // clipboard even though the comparison above used the trimmed text.
                    val clip = ClipData.newPlainText(
                        /* label = */ "Promo paragraph",
                        /* text = */ prompt
                    )
                    clipboard.setPrimaryClip(clip)
                    AlertToast.showTip(receiver, Resources2.getString(R.string.copy_done))
                }
            }
            Unit
        }

        15 -> {
            val text = p1 as String
            val receiver = this.receiver as NarrateConversationActivity
            val items = receiver.items
            val trimmed = text.trim()
            // Blank input shows a warning and adds nothing.
            if (trimmed.length == 0) {
                AlertToast.showWarning(receiver, Resources2.getString(R.string.input_talk_content))
            } else {
                val size = items.size
                // The 200-item cap applies only outside the example state. For instance, with 200
                // items and no example shown a warning appears, while with 199 items the new line
                // is added as item 200.
                if (size >= 200 && !receiver.isShowingExample()) {
                    AlertToast.showWarning(
                        receiver,
                        Resources2.getString(R.string.max_input_text) + "200" +
                                Resources2.getString(R.string.paragraph_name)
                    )
                } else {
                    // In the example state the list is cleared first, so the new line replaces the
                    // example content and the cap check above is skipped.
                    if (receiver.isShowingExample()) {
                        receiver.items.clear()
                    }
                    // The trimmed text is stored with the receiver's current role and false, and
                    // onItemsChanged then refreshes whatever depends on the list.
                    items.add(ConversationItem(trimmed, receiver.currentRole, false))
                    receiver.onItemsChanged()
                }
            }
            Unit
        }

        16 -> {
            val index = (p1 as Number).toInt()
            val receiver = this.receiver as NarrateConversationActivity
            val items = receiver.items
            // The last remaining item can never be deleted: with 0 or 1 items a tip is shown
            // instead. An index outside the list is ignored silently.
            if (items.size < 2) {
                AlertToast.showTip(
                    receiver,
                    receiver.resources.getString(R.string.publicity_delete_last_sentence_tips)
                )
            } else if (index >= 0 && index < items.size) {
                items.removeAt(index)
                receiver.onItemsChanged()
            }
            Unit
        }

        17 -> {
            val checkedId = (p1 as Number).toInt()
            val receiver = this.receiver as PidanDetailListActivity
            // Choosing the tab that is already selected does nothing; the tab's data is loaded
            // only the first time it is opened.
            if (receiver.tabSelector.getSelectedIndex() != checkedId) {
                receiver.tabSelector.setSelectedIndex(checkedId)
                // elementAt throws if checkedId is outside the tabs collection.
                if (!receiver.tabs.elementAt(checkedId).loaded) {
                    receiver.loadTab(checkedId)
                }
            }
            Unit
        }

        18 -> {
            val material = p1 as ThreeDimenMaterialInfoResp
            val receiver = this.receiver as MenuFilterController
            val key = DataKeys.SELECTED_MATERIAL
            // The material is serialized with fastjson and stored under SELECTED_MATERIAL before
            // the activity finishes, so the stored JSON is in place by the time that activity
            // closes.
            val json = JSON.toJSONString(material)
            SharedData.put(key, json)
            receiver.activityRef.get().finish()
            Unit
        }

        19 -> {
            val keyEvent = (p1 as co3).a
            val receiver = this.receiver as xg7
            // f holds selection state and d says whether the text may be edited; both are read
            // once per key event.
            val selectionState = receiver.f
            val editable = receiver.d
            var handled = true
            // Only key-down events with a printable character reach the text path. Keys with no
            // character, such as arrows, report unicodeChar 0, which Character.isISOControl treats
            // as a control character, so they take the command lookup below.
            val commit = if (keyEvent.action == KeyEvent.ACTION_DOWN &&
                !Character.isISOControl(keyEvent.unicodeChar)
            ) {
                val combiner = receiver.i
                val unicodeChar = keyEvent.unicodeChar
                // A dead key has the COMBINING_ACCENT bit set. Its accent is stored in combiner.a
                // and codePoint becomes null, so this event commits nothing and falls through to
                // the command lookup.
                val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                    // Remember the dead key and wait for the next character
                    combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    null
                } else {
                    val pendingAccent = combiner.a
                    if (pendingAccent != null) {
                        combiner.a = null
                        // getDeadChar returns 0 when the accent and the base character do not
                        // combine; the plain character is then used and the stored accent is
                        // dropped.
                        val deadChar = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar)
                        if (deadChar == 0) unicodeChar else deadChar
                    } else {
                        unicodeChar
                    }
                }
                if (codePoint != null) {
                    // The code point is turned into a string, including supplementary characters
                    // that need two chars, and wrapped in r01 with the value 1.
                    r01(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                null
            }

            // Typed text is committed only when editable is true. A commit on read-only text
            // reports the key as unhandled.
            if (commit != null) {
                if (editable) {
                    receiver.a(i98.T(commit))
                    // Once text is committed, selectionState.a is cleared.
                    selectionState.a = null
                } else {
                    handled = false
                }
            } else {
                // Commands are looked up only when go3.k0 returns 2; any other value leaves the
                // key unhandled.
                val eventType = go3.k0(keyEvent)
                if (eventType == 2) {
                    // The lookup runs in tiers and stops at the first non-zero command: Shift+Alt
                    // and then Alt, next Shift+Ctrl, Ctrl, Shift and Alt, and finally the
                    // unmodified or Ctrl mapping. The same key can therefore map to different
                    // commands depending on the modifiers held.
                    var command = if (keyEvent.isShiftPressed && keyEvent.isAltPressed) {
                        val key = nr8.g(keyEvent.keyCode)
                        when {
                            bo3.a(key, s94.i) -> 41
                            bo3.a(key, s94.j) -> 42
                            bo3.a(key, s94.k) -> 33
                            bo3.a(key, s94.l) -> 34
                            else -> 0
                        }
                    } else if (keyEvent.isAltPressed) {
                        val key = nr8.g(keyEvent.keyCode)
                        when {
                            bo3.a(key, s94.i) -> 9
                            bo3.a(key, s94.j) -> 10
                            bo3.a(key, s94.k) -> 15
                            bo3.a(key, s94.l) -> 16
                            else -> 0
                        }
                    } else {
                        0
                    }
                    if (command == 0) {
                        command = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
                            val key = nr8.g(keyEvent.keyCode)
                            when {
                                bo3.a(key, s94.i) -> 35
                                bo3.a(key, s94.j) -> 36
                                bo3.a(key, s94.k) -> 38
                                bo3.a(key, s94.l) -> 37
                                else -> 0
                            }
                        } else if (keyEvent.isCtrlPressed) {
                            val key = nr8.g(keyEvent.keyCode)
                            when {
                                bo3.a(key, s94.i) -> 4
                                bo3.a(key, s94.j) -> 3
                                bo3.a(key, s94.k) -> 6
                                bo3.a(key, s94.l) -> 5
                                bo3.a(key, s94.c) -> 20
                                bo3.a(key, s94.t) -> 23
                                bo3.a(key, s94.s) -> 22
                                bo3.a(key, s94.h) -> 43
                                else -> 0
                            }
                        } else if (keyEvent.isShiftPressed) {
                            val key = nr8.g(keyEvent.keyCode)
                            when {
                                bo3.a(key, s94.o) -> 41
                                bo3.a(key, s94.p) -> 42
                                else -> 0
                            }
                        } else if (keyEvent.isAltPressed) {
                            val key = nr8.g(keyEvent.keyCode)
                            when {
                                bo3.a(key, s94.s) -> 24
                                bo3.a(key, s94.t) -> 25
                                else -> 0
                            }
                        } else {
                            0
                        }
                        if (command == 0) {
                            // This tier runs unless Ctrl and Shift are both held; in that case
                            // only s94.g maps, to 47.
                            command = if (!keyEvent.isCtrlPressed || !keyEvent.isShiftPressed) {
                                if (keyEvent.isCtrlPressed) {
                                    // The Ctrl mappings here match the key from go3.g0 rather than
                                    // from nr8.g on the key code.
                                    val key = go3.g0(keyEvent)
                                    when {
                                        bo3.a(key, s94.b) || bo3.a(key, s94.q) -> 17
                                        bo3.a(key, s94.d) -> 18
                                        bo3.a(key, s94.f) -> 19
                                        bo3.a(key, s94.a) -> 26
                                        bo3.a(key, s94.e) -> 47
                                        bo3.a(key, s94.g) -> 46
                                        else -> 0
                                    }
                                } else if (keyEvent.isCtrlPressed) {
                                    0
                                } else if (keyEvent.isShiftPressed) {
                                    val key = nr8.g(keyEvent.keyCode)
                                    when {
                                        bo3.a(key, s94.i) -> 27
                                        bo3.a(key, s94.j) -> 28
                                        bo3.a(key, s94.k) -> 29
                                        bo3.a(key, s94.l) -> 30
                                        bo3.a(key, s94.m) -> 31
                                        bo3.a(key, s94.n) -> 32
                                        bo3.a(key, s94.o) -> 39
                                        bo3.a(key, s94.p) -> 40
                                        bo3.a(key, s94.q) -> 18
                                        else -> 0
                                    }
                                } else {
                                    val key = nr8.g(keyEvent.keyCode)
                                    when {
                                        bo3.a(key, s94.i) -> 1
                                        bo3.a(key, s94.j) -> 2
                                        bo3.a(key, s94.k) -> 11
                                        bo3.a(key, s94.l) -> 12
                                        bo3.a(key, s94.m) -> 13
                                        bo3.a(key, s94.n) -> 14
                                        bo3.a(key, s94.o) -> 7
                                        bo3.a(key, s94.p) -> 8
                                        bo3.a(key, s94.r) -> 44
                                        bo3.a(key, s94.s) -> 20
                                        bo3.a(key, s94.t) -> 21
                                        bo3.a(key, s94.u) -> 18
                                        bo3.a(key, s94.v) -> 19
                                        bo3.a(key, s94.w) -> 17
                                        bo3.a(key, s94.x) -> 45
                                        else -> 0
                                    }
                                }
                            } else if (bo3.a(nr8.g(keyEvent.keyCode), s94.g)) {
                                47
                            } else {
                                0
                            }
                        }
                    }
                    // Command 0 means no mapping matched, and the key is reported as unhandled.
                    if (command != 0) {
                        // 1 for commands that modify the text, 0 for selection-only commands
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> 0
                            in 18..25, in 44..48 -> 1
                            else -> throw NullPointerException()
                        }
                        // Selection-only commands always run, while text-editing commands need
                        // editable to be true. For example, command 20 is in 18..25, so editsText
                        // is 1 and read-only text leaves the key unhandled.
                        if (editsText == 0 || editable) {
                            // result.a starts as true and is passed into kz5, so the command
                            // itself can clear it; the final handled value is read back from it.
                            val result = v16()
                            result.a = true
                            val apply = kz5(command, receiver, result)
                            val current = receiver.c
                            // The command runs against a working state built by dh7 from the
                            // current value receiver.c, receiver.g, receiver.a.d() and the
                            // selection state, not against the current value directly.
                            val prepared: ja0 = dh7(current, receiver.g, receiver.a.d(), selectionState)
                            apply.invoke(prepared)
                            val sameSelection = nj7.a(prepared.f, current.b)
                            val text = prepared.g
                            // receiver.k is called only when the selection or the text actually
                            // changed, so commands that change nothing send no update.
                            if (!sameSelection || text != current.a) {
                                receiver.k.invoke(vh7.a(current, text, prepared.f, 4))
                            }
                            // If h is present, its e flag is set after every command that runs,
                            // whether or not anything changed.
                            val undo = receiver.h
                            if (undo != null) {
                                undo.e = true
                            }
                            handled = result.a
                        } else {
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
            }
            handled
        }

        20 -> {
            val text = p1 as String
            val receiver = this.receiver as ThreeDimenAITalkStartActivity
            val tips = Resources2.getString(R.string.talk_item_long_click_desc)
            // Only an exact match of the trimmed text with the long-click tip is skipped; the
            // untrimmed text is copied.
            if (text.trim() != tips) {
                val clipboard = receiver.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("AI Talk", text))
                TalkToast.showTip(receiver, Resources2.getString(R.string.copy_done))
            }
            Unit
        }

        21 -> {
            val index = (p1 as Number).toInt()
            val talkItems = (this.receiver as ThreeDimenAITalkStartActivity).talkItems
            // An index outside talkItems is ignored. Unlike branch 16, the last item can be
            // removed.
            if (index >= 0 && index < talkItems.size) {
                talkItems.removeAt(index)
            }
            Unit
        }

        else -> {
            val newName = p1 as String
            val receiver = this.receiver as UserInfoActivity
            // isUpdating guards against overlapping requests. It is set to true before the request
            // is built, so repeated taps while a rename is in flight do nothing.
            if (!receiver.isUpdating.value) {
                receiver.isUpdating.value = true
                val userService = receiver.userService
                val request = APIContext.Companion.user().requestUpdateUserInfo("name", newName)
                // The update request is wrapped in ChainedRequest; the request's success and
                // failure handlers both receive the chain.
                val chain = ChainedRequest(request, 5)
                request.onSuccess(UpdateNameSuccessHandler(userService, newName, chain))
                    .onFail(RequestFailForwarder(chain, 20))
                // The final success and failure handlers are attached to the chain before execute
                // starts the sequence.
                chain.onSuccess(UserInfoSuccessHandler(receiver, 22, newName))
                    .onFail(UserInfoFailHandler(receiver, 0))
                    .execute()
            }
            Unit
        }
    }
}
