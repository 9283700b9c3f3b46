/*
 * Implements many unrelated callback interfaces over one untyped delegate field. Each method casts
 * delegate to the type it needs, such as a ReentrantLock, MediaPlayer, ContentInfo.Builder,
 * AgreementHelper, AppBarLayout, qw or q95. A method therefore only works on an instance built
 * with the matching delegate and throws ClassCastException otherwise. The constructors take the
 * delegate directly, derive it from a ClipData through j81.n, or choose it from an int code.
 * Static fields hold a lazily created shared instance and the media source last started, which
 * playSource and releasePlayer keep in step.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.google.android.material.appbar.AppBarLayout;
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity;
import com.brinotia.pieces.R;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WrappedDelegate implements DialogButtonListener, VipHintCallback, g15, jj4, of2, DialogViewCallback, k81, Lockable, AuthStarter, PayWayCallback {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile WrappedDelegate instance;

    public WrappedDelegate() {
    }

    @Override
    public void onClickButton(int which, Dialog dialog) {
        // The dialog is dismissed for every button; only which equal to 1 then runs the delegate,
        // which must be a DispatchLambda4.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        if (which != 1) {
            return;
        }
        ((DispatchLambda4) delegate).invoke();
    }

    public WrappedDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public Object delegate;
    /**
     * Static, so it is shared by all instances; it starts null, is set by playSource and is reset
     * to an empty string by releasePlayer.
     */
    public static String currentSource;

    public WrappedDelegate(int i) {
        // Codes 12, 19 and 29 pick specific delegates; any other code makes an na bound to this
        // instance.
        switch (i) {
            case 12:
                this.delegate = new Object();
                break;
            case 19:
                // readId3Tag casts delegate to q95, so it needs an instance built with code 19.
                this.delegate = new q95(10);
                break;
            case 29:
                // API 28 and above get an ItemDescriptor(10), older releases a Descriptor(11).
                this.delegate = Build.VERSION.SDK_INT >= 28 ? new ItemDescriptor(10) : new Descriptor(11);
                break;
            default:
                this.delegate = new na(this);
                break;
        }
    }

    /**
     * Works recursively. A nested class is looked up in the l0 scope of its resolved declaring
     * class, and a top-level class through the package fragment that delegate, cast to tu3, gives
     * for fqName.b().
     */
    public fv0 resolveClassDescriptor(m26 javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        kk2 fqName = javaClass.c();
        m26 declaringJavaClass = null;
        Class declaringClass = javaClass.a.getDeclaringClass();
        if (declaringClass != null) {
            declaringJavaClass = new m26(declaringClass);
        }
        if (declaringJavaClass != null) {
            fv0 resolveClassDescriptor = resolveClassDescriptor(declaringJavaClass);
            c76 innerScope = resolveClassDescriptor != null ? resolveClassDescriptor.l0() : null;
            aw0 classifier = innerScope != null ? innerScope.g(javaClass.e(), ex4.FROM_JAVA_LOADER) : null;
            // A null outer descriptor, a null scope or a classifier that is not an fv0 all give
            // null.
            return classifier instanceof fv0 ? (fv0) classifier : null;
        }
        // A class with no name from c() cannot be looked up by package and yields null.
        if (fqName == null) {
            return null;
        }
        su3 packageFragment = (su3) ny0.T0(i98.T(((tu3) delegate).c(fqName.b())));
        if (packageFragment != null) {
            return packageFragment.k.c.v(javaClass.e(), javaClass);
        }
        return null;
    }

    /**
     * Maps the MIME type in o to a z90.f result. The listed image types give the form with 4, and
     * avif does so only on API 34 and above. Other types accepted by mk4.k give the form with 1,
     * and a null o or one rejected by mk4.k gives all zeros.
     */
    public static int getImageTypeFlags(xj2 imageFile) {
        if (imageFile.o != null && mk4.k(imageFile.o)) {
            switch (imageFile.o) {
                case "image/jpeg":
                case "image/heif":
                case "image/heic":
                case "image/webp":
                case "image/png":
                case "image/bmp":
                    return z90.f(4, 0, 0, 0);
                case "image/avif":
                    // Below API 34 avif falls through to default, so on API 33 it returns z90.f(1,
                    // 0, 0, 0).
                    if (Build.VERSION.SDK_INT >= 34) {
                        return z90.f(4, 0, 0, 0);
                    }
                default:
                    return z90.f(1, 0, 0, 0);
            }
        }
        return z90.f(0, 0, 0, 0);
    }

    @Override
    public void onPayWaySelected(PayWay payWay, AlertDialog2 dialog) {
        // Ordinal 0 clicks page.b.j and dismisses the dialog. Ordinals 1 and 2 pass a channel to
        // the handler and leave the dialog open, and any other ordinal throws k11.
        PayPage page = (PayPage) delegate;
        PayHandler payHandler = page.d;
        switch (payWay.ordinal()) {
            case 0:
                page.b.j.callOnClick();
                dialog.dismiss();
                break;
            case 1:
                payHandler.b(PayChannel.WECHAT_PAY);
                break;
            case 2:
                payHandler.b(PayChannel.ALIPAY);
                break;
            default:
                throw new k11(0);
        }
    }

    /**
     * lock and unlock both need delegate to be a ReentrantLock; unlock from a thread that does not
     * hold it throws IllegalMonitorStateException.
     */
    @Override
    public void lock() {
        ((ReentrantLock) delegate).lock();
    }

    @Override
    public void unlock() {
        ((ReentrantLock) delegate).unlock();
    }

    /**
     * COROUTINE_SUSPENDED must pass through unchanged so the caller suspends. Any completed result
     * is replaced by Unit.INSTANCE.
     */
    @Override
    public Object u(qf2 block, ba1 continuation) {
        // The block is wrapped in a SuspendInvoker before being handed on, and delegate must
        // implement of2.
        Object result = ((of2) delegate).u(new SuspendInvoker(block, 0), continuation);
        if (result == cc1.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static WrappedDelegate getInstance() {
        // The unlocked check skips the monitor once the instance exists; the second check inside
        // stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (WrappedDelegate.class) {
                if (instance == null) {
                    instance = new WrappedDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores params and returns SessionProvider.DEFAULT_FACTORY on every call.
     */
    public SessionProvider getEmptyResult(kg4 params) {
        return SessionProvider.DEFAULT_FACTORY;
    }

    public static BaseSource buildHelper(ViewUtils source) {
        new tk2(3);
        source.getClass();
        new HashMap<>();
        throw null;
    }

    public void playSource(float speed, String str) {
        // TextUtils.equals treats two nulls as equal, so a null str before any release returns
        // here without playing.
        if (TextUtils.equals(str, currentSource)) {
            return;
        }
        // releasePlayer normally sets delegate to null, so the check below creates a fresh
        // MediaPlayer for each new source.
        releasePlayer();
        // Assigned after releasePlayer because that call clears currentSource.
        currentSource = str;
        if (delegate == null) {
            delegate = new MediaPlayer();
        }
        try {
            ((MediaPlayer) delegate).reset();
            ((MediaPlayer) delegate).setDataSource(str);
            // A speed of 0 or below keeps the player's default rate; e.g. 1.5 plays at one and a
            // half times normal speed.
            if (speed > 0.0f) {
                PlaybackParams playbackParams = ((MediaPlayer) delegate).getPlaybackParams();
                playbackParams.setSpeed(speed);
                ((MediaPlayer) delegate).setPlaybackParams(playbackParams);
            }
            ((MediaPlayer) delegate).prepareAsync();
            ((MediaPlayer) delegate).setOnPreparedListener(new xg4());
            ((MediaPlayer) delegate).setOnCompletionListener(new yg4(this));
        } catch (IOException e) {
            // An IOException from setDataSource releases the player and clears currentSource, so
            // the same path can be tried again later.
            releasePlayer();
        }
    }

    public void releasePlayer() {
        // Cleared first so the next playSource call never matches the old path; exceptions from
        // stop or release are swallowed.
        currentSource = "";
        try {
            if (delegate != null) {
                ((MediaPlayer) delegate).stop();
            }
            if (delegate != null) {
                ((MediaPlayer) delegate).release();
            }
            if (delegate != null) {
                delegate = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The four methods from here to build need delegate to be a ContentInfo.Builder; build wraps
     * the built ContentInfo in nw4 and then n81.
     */
    @Override
    public void setExtras(Bundle extras) {
        j81.v((ContentInfo.Builder) delegate, extras);
    }

    @Override
    public void f(int flags) {
        j81.t((ContentInfo.Builder) delegate, flags);
    }

    @Override
    public void d(Uri linkUri) {
        j81.u((ContentInfo.Builder) delegate, linkUri);
    }

    @Override
    public n81 build() {
        return new n81(new nw4(((ContentInfo.Builder) delegate).build()));
    }

    public WrappedDelegate(ClipData clip, int source) {
        this.delegate = j81.n(clip, source);
    }

    public void onAction(int actionId, ma menuBuilder, String text, Bundle arguments) {
    }

    @Override
    public void startAuth() {
        ((AuthTask) delegate).d();
    }

    /**
     * Makes two fixed character ranges of the welcome tip tappable and brand blue. Characters 43
     * to 48 get ef mode 0 and 50 to 55 get ef mode 1, since the end index is exclusive. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The offsets are hard-coded, so changing the string
     * resource needs matching changes here.
     */
    @Override
    public void onViewCreated(View view) {
        TextView textView = view.findViewById(R.id.bt_splash_agreement_content);
        TextView tv = view.findViewById(R.id.bt_splash_agreement_content);
        AgreementHelper agreementHelper = (AgreementHelper) delegate;
        agreementHelper.getClass();
        // agreementHelper.b must be a LauncherActivity for this cast to succeed.
        Context context = (LauncherActivity) agreementHelper.b;
        SpannableString content1 = new SpannableString(context.getString(R.string.welcome_permission_tip));
        ef wrapper1 = new ef(agreementHelper, 0);
        content1.setSpan(wrapper1, 43, 49, 33);
        content1.setSpan(new ForegroundColorSpan(context.getColor(R.color.brand_blue)), 43, 49, 33);
        ef wrapper2 = new ef(agreementHelper, 1);
        content1.setSpan(wrapper2, 50, 56, 33);
        content1.setSpan(new ForegroundColorSpan(context.getColor(R.color.brand_blue)), 50, 56, 33);
        textView.setText(content1);
        // LinkMovementMethod is what lets the click spans receive taps; the fully transparent
        // highlight hides the pressed-state colour.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void afterViewAndDialogCreate(View view, Dialog dialog) {
        // The OK button gets df mode 0 and the cancel button mode 1, both bound to the same
        // helper; the dialog must be an AlertDialog2.
        TextView correctBtn = view.findViewById(R.id.bt_splash_agreement_ok);
        TextView interceptBtn = view.findViewById(R.id.bt_splash_agreement_cancel);
        correctBtn.setOnClickListener(new df((AgreementHelper) delegate, (AlertDialog2) dialog, 0));
        interceptBtn.setOnClickListener(new df((AgreementHelper) delegate, (AlertDialog2) dialog, 1));
    }

    public ma findPanel(int featureId) {
        return null;
    }

    public ma getPanel(int featureId) {
        return null;
    }

    @Override
    public fn8 g(View view, fn8 rawWindowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) delegate;
        WeakHashMap weakHashMap = td8.a;
        // Insets are kept only when the bar fits system windows, otherwise null. Redraw and layout
        // are refreshed only when that kept value changes, and the raw insets are returned
        // unchanged either way.
        fn8 insets = appBarLayout.getFitsSystemWindows() ? rawWindowInsets : null;
        if (!Objects.equals(appBarLayout.g, insets)) {
            appBarLayout.g = insets;
            // Drawing is turned on only when u is set and the top inset is above zero.
            appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return rawWindowInsets;
    }

    public boolean performAction(int actionId, int flags, Bundle arguments) {
        return false;
    }

    @Override
    public void onFail(int code, String message) {
    }

    @Override
    public void onSuccess(Object data) {
        // A null data fails the not-null check; otherwise an ActionTask of kind 19 for the
        // NarrateConversationActivity delegate goes to SchedulerCompanion.d.
        TitledList m = (TitledList) data;
        Intrinsics.checkNotNullParameter(m, "d");
        SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
        ActionTask action = new ActionTask((NarrateConversationActivity) delegate, 19, m);
        schedulerCompanion.getClass();
        SchedulerCompanion.d(action);
    }

    /**
     * Works on the root menu and searches L linearly for the panel whose h is that root; a null L
     * or no match does nothing. For a submenu it calls q with the panel's a and then s with true,
     * and for a root menu it calls s with gainFocus.
     */
    @Override
    public void c(qi4 menu, boolean gainFocus) {
        qw displayModeHosting = (qw) delegate;
        qi4 rootMenu = menu.k();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        pw[] panelStates = displayModeHosting.L;
        int n = panelStates != null ? panelStates.length : 0;
        int i = 0;
        pw panel;
        while (true) {
            if (i < n) {
                panel = panelStates[i];
                if (panel != null && panel.h == menu) {
                    break;
                } else {
                    i++;
                }
            } else {
                panel = null;
                break;
            }
        }
        if (panel != null) {

            if (isSubMenu) {
                displayModeHosting.q(panel.a, panel, rootMenu);
                displayModeHosting.s(panel, true);
            } else {
                displayModeHosting.s(panel, gainFocus);
            }
        }
    }

    @Override
    public boolean j(qi4 menu) {
        qw displayModeHosting = (qw) delegate;
        // Returns true on every path; onMenuOpened(108) is called only for a root menu when F is
        // set, the window callback is non-null and Q is false.
        if (menu != menu.k() || !displayModeHosting.F) {
            return true;
        }
        Window.Callback callback = displayModeHosting.l.getCallback();
        if (callback == null || displayModeHosting.Q) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Searches the input for tags by looking at 10-byte windows in buffer.a. The first tag met is
     * copied into a byte array and parsed by c43.k0, later tags are passed to g, and each tag's
     * full length is added to peekedBytes. It ends with k and then g(peekedBytes) and returns the
     * parsed metadata, which stays null if no tag is found.
     */
    public ek4 readId3Tag(v92 extractorInput, p82 pathResolver, int i) {
        q95 buffer = (q95) delegate;
        ek4 metadata = null;
        int peekedBytes = 0;
        while (true) {
            int offset = 0;
            while (true) {
                // offset steps by one: start cycles through 0 to 9 and end is start plus 10. For
                // example, offset 3 reads one byte into index 12, so the window is indices 3 to
                // 12.
                int start = offset % 10;
                int end = start + 10;
                // Every tenth step the 9 bytes after index 10 move to the front, so start can
                // return to 0 while keeping the bytes already read.
                if (start == 0 && offset != 0) {
                    System.arraycopy(buffer.a, 10, buffer.a, 0, 9);
                }
                // The first read fills all 10 window bytes; each later step reads just the one new
                // last byte.
                int length = offset == 0 ? 10 : 1;
                try {
                    extractorInput.a(end - length, length, buffer.a);
                } catch (EOFException e) {
                    extractorInput.k();
                    extractorInput.g(peekedBytes);
                    return metadata;
                }
                buffer.M(start);
                buffer.L(end);
                if (buffer.a() < 3) {
                    throw new IndexOutOfBoundsException("position=" + buffer.b + ", limit=" + buffer.c);
                }
                int tagId = buffer.C();
                int headerStart = buffer.b -= 3;

                // 4801587 is the "ID3" marker
                if (tagId == 4801587) {
                    buffer.N(6);
                    int tagSize = buffer.y();
                    // The 10-byte header is added to the size from y, e.g. a size of 1000 gives
                    // 1010, which is the amount added to peekedBytes.
                    int tagLength = tagSize + 10;
                    // Only the first tag is parsed: its header comes from the window, and the rest
                    // is read by extractorInput.a into the array from index 10.
                    if (metadata == null) {
                        byte[] bArr = new byte[tagLength];
                        System.arraycopy(buffer.a, headerStart, bArr, 0, 10);
                        extractorInput.a(10, tagSize, bArr);
                        metadata = new c43(pathResolver).k0(tagLength, bArr);
                    } else {
                        extractorInput.g(tagSize);
                    }
                    peekedBytes += tagLength;
                    // break leaves the inner loop, and the outer loop restarts at offset 0 to look
                    // for another tag straight after this one.
                    break;
                }
                // When uc3.C returns -1 the scan moves on one byte, calling c(20) only at offset
                // 0, and it continues while offset is at most i. Any other result, or passing i,
                // ends the search.
                if (uc3.C(buffer.i()) == -1) {
                    if (offset == 0) {
                        extractorInput.c(20);
                    }
                    if (++offset <= i) {
                        continue;
                    }
                }
                extractorInput.k();
                extractorInput.g(peekedBytes);
                return metadata;
            }
        }
    }

}
