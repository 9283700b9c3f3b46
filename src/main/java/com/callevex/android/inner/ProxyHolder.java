/*
 * A multi-role adapter built around one untyped field, wrapped, whose runtime type depends on the
 * constructor used and which each method casts to the type it needs. The int constructor chooses
 * the collection: 21 gives a LinkedHashMap for toJsonString, 8 a tq4 for putValue, removeMapping
 * and removeValue, and any other value a Stack for rebalance. The other roles wrap an x23, a
 * MediaCodec, a pager accessibility helper, a profile receiver, a refresh layout or an activity
 * and forward calls to it. A method called on a mismatched wrapped fails with ClassCastException
 * at its first cast.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;
import com.brinotia.pieces.R;

import io.github.changjiashuai.pulltorefresh.PullToRefreshLayout;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONArray;

public final class ProxyHolder implements FontLoadCallback, rv5, rp3, TokenSplitter, MediaEncoder, gc, DialogButtonListener, DefaultFalseFlag, ViewFilter
{

    /**
     * Set only by the constructors; the no-arg constructor leaves it null, so methods that read it
     * fail on such an instance.
     */
    public Object wrapped;

    public ProxyHolder()
    {

    }


    public ProxyHolder(List dataList)
    {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.wrapped = dataList;
    }

    public ProxyHolder(View view)
    {
        // On API level 30 and above the view goes into an nx6 whose c field is also set to the
        // view; older levels get a ViewActionDelegate, and both receive 9 as their second
        // argument.
        if (Build.VERSION.SDK_INT >= 30) {

            nx6 wrapper = new nx6(view, 9);
            wrapper.c = view;
            this.wrapped = wrapper;
        } else {
            this.wrapped = new ViewActionDelegate(view, 9);
        }

    }

    public ProxyHolder(int caseIndex)
    {
        switch (caseIndex) {
            case 21:
                this.wrapped = new LinkedHashMap();
                break;
            case 8:
                long[] emptyGroup = CapacityUtils.a;
                this.wrapped = new tq4();
                break;
            default:
                this.wrapped = new Stack();
                break;
        }

    }

    public ProxyHolder(Object wrapped)
    {
        this.wrapped = wrapped;
    }


    /**
     * Returns false when e yields null for the key. For a ResultSink the value goes to its j
     * method, map.g(key) runs only when j reports true and g then holds, and j's result is
     * returned; a single stored value must be equal() to the argument before map.g(key) runs and
     * true is returned.
     */
    public boolean removeMapping(Object key, Object value)
    {
        tq4 map = (tq4) wrapped;
        Object current = map.e(key);
        if (current == null) {
            return false;
        }

        if (current instanceof ResultSink) {
            ResultSink set = (ResultSink) current;
            boolean removed = set.j(value);
            if (removed && set.g()) {
                map.g(key);
            }

            return removed;
        }

        if (!current.equals(value)) {
            return false;
        }

        map.g(key);
        return true;
    }

    /**
     * Works without a key: every examined slot is checked, and its index goes to map.h when its
     * value is the same reference as value (== here, equals in removeMapping) or when its
     * ResultSink holds g after j has been applied with value.
     */
    public void removeValue(Object value)
    {
        tq4 map = (tq4) wrapped;

        long[] bytes = map.a;
        // Scans map.a word by word; each long packs eight one-byte lanes, one per slot, and the
        // scan covers words 0 through length - 2.
        int lastAccessibleByteIndex = bytes.length - 2;

        if (lastAccessibleByteIndex >= 0) {
            for (int byteIndex = 0; ; byteIndex++) {

                long g = bytes[byteIndex];
                // A word for which this expression equals the mask skips its lanes entirely; any
                // other word is scanned lane by lane.
                long specials = ~g << 7 & g & -9187201950435737472L;
                if (specials != -9187201950435737472L) {

                    // For words before lastAccessibleByteIndex the shifted sign bit is 0 and the
                    // limit is 8; on the last word it is 1, so only 7 lanes are read and the loop
                    // then stops.
                    int bitOffsetLimit = 8 - (~(byteIndex - lastAccessibleByteIndex) >>> 31);
                    for (int bitOffset = 0; bitOffset < bitOffsetLimit; bitOffset++) {
                        // Only lanes whose low byte is below 128 are examined; g is shifted right
                        // by 8 after each lane so the next lane moves into the low byte.
                        if ((g & 255L) < 128L) {

                            // Example: word 2, lane 5 gives slot 2 * 8 + 5 = 21, which indexes
                            // both the key array b and the value array c.
                            int index = (byteIndex << 3) + bitOffset;
                            Object element = map.b[index];
                            Object elementValue = map.c[index];

                            boolean isEmpty;
                            if (elementValue instanceof ResultSink) {

                                ResultSink set = (ResultSink) elementValue;
                                set.j(value);
                                isEmpty = set.g();
                            } else {
                                isEmpty = (elementValue == value);
                            }

                            if (isEmpty) {
                                map.h(index);
                            }
                        }
                        g >>= 8;
                    }
                    if (bitOffsetLimit != 8) {
                        break;
                    }
                }
                if (byteIndex == lastAccessibleByteIndex) {
                    break;
                }
            }
        }
    }

    /**
     * The cast checks that wrapped is an x23, and the method then always answers false without
     * asking it.
     */
    @Override
    public boolean a()
    {
        ((x23) wrapped).getClass();

        return false;
    }

    @Override
    public long b(wt argument1, wt argument2, wt argument3)
    {
        return ((x23) wrapped).b(argument1, argument2, argument3);
    }

    @Override
    public void setParameters2(Bundle bundle)
    {
        ((MediaCodec) wrapped).setParameters(bundle);
    }

    @Override
    public void queueInputBuffer2(long argument0, int i, int i1, int argument3)
    {
        ((MediaCodec) wrapped).queueInputBuffer(i, 0, i1, argument0, argument3);
    }

    @Override
    public void queueSecureInputBuffer2(int i, wc1 cryptoInfo, long argument2, int argument3)
    {
        ((MediaCodec) wrapped).queueSecureInputBuffer(i, 0, cryptoInfo.i, argument2, argument3);
    }

    @Override
    public void o(rs4 arg0, Object arg1)
    {

    }

    @Override
    public wt f(long argument0, wt argument2, wt argument3, wt argument4)
    {
        return ((x23) wrapped).f(argument0, argument2, argument3, argument4);
    }

    @Override
    public wt p(long argument0, wt argument1, wt argument2, wt argument3)
    {
        return ((x23) wrapped).p(argument0, argument1, argument2, argument3);
    }

    @Override
    public void shutdown()
    {

    }

    @Override
    public void k()
    {

    }

    /**
     * Always returns null; the empty overrides around it do nothing.
     */
    @Override
    public rp3 l(nv0 type, rs4 call)
    {
        return null;
    }

    @Override
    public void m(rs4 param0, nv0 param1, rs4 param2)
    {

    }

    @Override
    public sp3 q(rs4 parameter)
    {
        // Returns an sx5 bound to this holder only when parameter.b() is exactly "b"; any other
        // result, null included, yields null.
        if ("b".equals(parameter.b())) {
            return new sx5(this, 2);
        }

        return null;
    }

    @Override
    public void r(rs4 param0, pv0 param1)
    {

    }

    @Override
    public wt s(wt p0, wt p1, wt p2)
    {
        return ((x23) wrapped).s(p0, p1, p2);
    }

    @Override
    public void release()
    {

    }

    @Override
    public void start()
    {

    }

    @Override
    public void flush()
    {

    }

    @Override
    public boolean accept(View view)
    {
        // The view must be a ViewPager2 and its current item is read from it, but d is called on
        // the pager held by the wrapped accessibility object, and only when that pager's r field
        // is true.
        ViewPager2 viewPager = (ViewPager2) view;
        ViewPager2Accessibility accessibility = (ViewPager2Accessibility) wrapped;
        int currentItem = viewPager.getCurrentItem();

        ViewPager2 pager = (ViewPager2) accessibility.targetVector;
        if (pager.r) {
            pager.d(currentItem - 1, true);
        }

        // Returns true even when nothing was done.
        return true;
    }

    @Override
    public void onError()
    {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onSuccess2(int resultCode, Object cause)
    {
        // Codes not listed, such as 9, leave msg empty and still reach setResultCode.
        String msg = "";
        switch (resultCode) {
            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                msg = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Codes 6, 7 and 8 are logged as errors with cause cast to Throwable, so for them cause
        // must be a Throwable or null; other codes log at debug level and ignore cause.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", msg, (Throwable) cause);
        } else {
            Log.d("ProfileInstaller", msg);
        }

        ((ProfileInstallReceiver) wrapped).setResultCode(resultCode);
    }

    @Override
    public void j()
    {

        PullToRefreshLayout layout = (PullToRefreshLayout) wrapped;
        // layout.b is reset before logging, and end() is called on the pull view only when it
        // implements uv5.
        layout.b = false;
        Log.i("PullToRefreshLayout", "endRefresh onSuccess");
        View pullView = layout.j;

        if (pullView instanceof uv5) {
            ((uv5) pullView).end();
        }
    }

    public void sendTalkText(View ignoredView, int someIndex, String text, String recordPath)
    {
        TalkConversationActivity activity = (TalkConversationActivity) wrapped;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(recordPath, "recordPath");

        // An empty recordPath means text editing, where the text goes to the input bar with the
        // two placeholder strings replaced by an empty string; a non-empty path is passed to the
        // player instead.
        if (recordPath.length() == 0) {

            ResourceHelper.Companion.getClass();
            String defaultEditHint = ResourceUtils2.getString2(R.string.talk_item_long_click_desc);
            // placeholder texts are not put back into the editor
            if (defaultEditHint.equals(text) ||
                    (recordPath.length() == 0 &&
                            ResourceUtils2.getString2(R.string.ai_talk_insert_text).equals(text))) {
                text = "";
            }

            // editProxy must be set before this callback fires; otherwise an
            // uninitialized-property exception is thrown.
            TalkInputBarController inputBarController = activity.editProxy;
            if (inputBarController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editProxy");
                throw null;
            }

            inputBarController.showEditText(text, someIndex);
        } else {

            TalkRecordController helper = activity.talkRecordHelper;
            // With no talkRecordHelper the call does nothing. Any failure in g, f or d, including
            // an unset musicPlayer, is caught and only printed, so it never reaches the caller.
            if (helper != null) {
                wp4 player = helper.musicPlayer;

                try {
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("musicPlayer");
                        throw null;
                    }

                    player.g();
                    player.f(recordPath);
                    player.d();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    public void rebalance(gl0 byteString)
    {
        // Pieces for which l() holds are pushed or merged onto the Stack; an sb6 for which it
        // fails is split, and its c and d parts come through here in that order; any other type
        // throws IllegalArgumentException.
        if (byteString.l()) {

            int size = byteString.size();
            int[] lengths = sb6.h;
            int binarySearch = Arrays.binarySearch(lengths, size);
            if (binarySearch < 0) {
                // Maps a missed search to the index below the insertion point: a result of -4
                // (insertion point 3) gives insertion -3 and index 2, the largest entry below
                // size, and lengths[binarySearch + 1] then reads the next entry.
                int insertion = binarySearch + 1;
                binarySearch = -insertion - 1;
            }

            int nextLength = lengths[binarySearch + 1];
            Stack stack = (Stack) wrapped;
            // If the stack is empty or its top is at least nextLength, byteString is pushed as it
            // is; otherwise smaller pieces are popped and combined first.
            if (!stack.isEmpty() && ((gl0) stack.peek()).size() < nextLength) {

                int binLength = lengths[binarySearch];
                gl0 merged = (gl0) stack.pop();

                // Pops each stacked piece shorter than lengths[binarySearch], placing it left of
                // what was already popped so their order is kept.
                while (!stack.isEmpty() && ((gl0) stack.peek()).size() < binLength) {
                    gl0 left = (gl0) stack.pop();
                    merged = new sb6(left, merged);
                }

                sb6 rope = new sb6(merged, byteString);

                while (!stack.isEmpty()) {
                    int[] ropeLengths = sb6.h;
                    // The same index correction as above, applied to rope.b; popping stops once
                    // the top piece reaches ropeLengths[depthBin + 1].
                    int depthBin = Arrays.binarySearch(ropeLengths, rope.b);
                    if (depthBin < 0) {
                        depthBin = depthBin + 1;
                        depthBin = -depthBin - 1;
                    }

                    int nextBin = depthBin + 1;
                    if (((gl0) stack.peek()).size() >= ropeLengths[nextBin]) {
                        break;
                    }

                    gl0 left = (gl0) stack.pop();
                    rope = new sb6(left, rope);
                }

                stack.push(rope);
            } else {
                stack.push(byteString);
            }

            return;
        }

        if (byteString instanceof sb6) {
            sb6 rope = (sb6) byteString;
            this.rebalance(rope.c);
            this.rebalance(rope.d);
            return;
        }

        // The message names the unexpected runtime class; capacity is that name's length plus the
        // 49 characters of the fixed prefix.
        String className = String.valueOf(byteString.getClass());
        int capacity = className.length() + 49;
        StringBuilder message;
        message = new StringBuilder(capacity);
        message.append("Has a new type of ByteString been created? Found ");
        message.append(className);
        String text = message.toString();
        throw new IllegalArgumentException(text);
    }

    @Override
    public Iterator split(SplitConfig config, CharSequence sequence)
    {
        return new StringSplitIterator(this, config, sequence, 0);
    }

    public void putValue(Object key, Object value)
    {
        tq4 map = (tq4) wrapped;

        // A negative index means the key is absent and ~index is the slot to fill; e.g. -6 gives
        // slot 5.
        int index = map.d(key);
        boolean absent = index < 0;

        Object existing = absent ? null : map.c[index];
        // A key keeps one value until a different reference arrives: existing x plus new y becomes
        // a ResultSink given both. Putting the same reference again leaves the entry unchanged,
        // and an existing ResultSink is handed the new value through a.
        if (existing != null) {
            if (existing instanceof ResultSink) {
                ((ResultSink) existing).a(value);
                value = existing;
            } else if (existing != value) {

                ResultSink set = new ResultSink();
                set.a(existing);
                set.a(value);
                value = set;
            } else {
                value = existing;
            }
        }

        if (absent) {
            int slot = ~index;
            map.b[slot] = key;
            map.c[slot] = value;
        } else {
            map.c[index] = value;
        }
    }

    public String toJsonString()
    {
        try {

            JSONArray saveArray = new JSONArray();
            // LinkedHashMap iteration keeps insertion order, so the output is [[key, value], ...]
            // in that order.
            Set entries = ((LinkedHashMap) wrapped).entrySet();

            for (Object entry : entries) {
                Map.Entry mapEntry = (Map.Entry) entry;
                JSONArray pair = new JSONArray();
                JSONArray filledPair = pair.put(mapEntry.getKey());
                filledPair.put(mapEntry.getValue());
                saveArray.put(filledPair);
            }

            String saveArrayString = saveArray.toString();
            return saveArrayString;
        } catch (Throwable e) {

            // Any failure goes to s58.a, and the method then returns an empty array string instead
            // of a partial result.
            s58.a(e);
        }

        return new JSONArray().toString();
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, is rethrown unchanged
     * without being declared; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
    {
        throw (T) throwable;
    }

    @Override
    public void onClickButton(int i, Dialog dialog)
    {
        try {
            Intrinsics.checkNotNullParameter(dialog, "dialog");

            // Button 2 starts the unRegisterUser call chain with success and failure callbacks
            // that get the dialog and the activity; any other button only dismisses the dialog.
            if (i == 2) {

                UserSettingActivity activity = (UserSettingActivity) wrapped;
                UserSettingCompanion companion = UserSettingActivity.Companion;
                activity.getClass();

                UserService.getInstance3().getClass();
                APIContext.Companion.login().unRegisterUser().onSuccess(new FunctionObject(dialog, 23, activity)).onFail(new FailCallback(activity, 27, dialog)).execute();
            } else {

                dialog.dismiss();
            }
        } catch (Throwable throwable) {
            throw ProxyHolder.rethrowUnchecked(throwable);
        }
    }
}
