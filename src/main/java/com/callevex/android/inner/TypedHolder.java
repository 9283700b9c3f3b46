/*
 * A multi-role holder: kind picks the role, and owner and payload hold objects for that role. Each
 * method casts those fields to the types its role expects and throws ClassCastException on a
 * mismatch. Kind 2 is a polynomial whose owner is a GaloisField and whose payload is an int[] of
 * coefficients, highest degree first; add2, evaluate, multiplyByPower and toString work on it.
 * Kind 24 wraps a MediaCodec with an optional loudness controller, and kind 18 is a size-limited
 * bitmap cache that spills oversized entries to a listener. Other constructors set up dialog
 * callbacks, key-limited trimming, network response forwarding to the UI thread, and payment
 * reporting.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.alnedex.android.page.videodetail.VideoPlayDetailActivity;
import com.brinotia.threedimen.util.BaiduTranslateUtil$Companion$startFromAuto$1;
import com.callevex.android.library.util.ActivityResultProcessorManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TypedHolder implements CodecWrapper, DialogViewCallback, ResponseCallback, ImageCache, CodecExtensions, VideoRendererConfig, VipHintCallback {
    /**
     * Role tag; toString formats only kind 2, and the single-int constructor gives special setup
     * only to kinds 10, 12, 19, 26 and 29.
     */
    public int kind;
    public Object owner;
    public Object payload;

    /**
     * Sets only kind and leaves owner and payload null; the boolean is ignored.
     */
    public TypedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public TypedHolder(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 17; a null binding throws before any field is stored.
     */
    public TypedHolder(LightWorkShareActivity activity, ShareViewHolder binding) {
        this.kind = 17;
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.owner = activity;
        this.payload = binding;
    }

    public TypedHolder(VideoPlayDetailActivity owner, VideoPlayDetailActivity captured) {
        this.kind = 28;
        this.owner = owner;
    }

    /**
     * Kind 22 records the thread that built the holder as its payload.
     */
    public TypedHolder(Object owner) {
        this.kind = 22;
        this.owner = owner;
        this.payload = Thread.currentThread();
    }

    /**
     * Kind 5; getSegment later casts this payload to m95 and reads its value as an af4.
     */
    public TypedHolder(cs3 owner, af4 policy) {
        this.kind = 5;
        this.owner = owner;
        this.payload = ComposeStateFactory.M(policy, CommentRepository.f);
    }

    public TypedHolder(AppCommonActivity activity, ActivityResultProcessorManager manager) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(manager, "activityResultProcessorManager");
        this.owner = activity;
        this.payload = manager;
    }

    /**
     * Kind 10: render hands back this filter, and renderParts writes into the fresh RenderState.
     */
    public TypedHolder(TintColorFilter filter) {
        this.kind = 10;
        this.owner = new RenderState(0);
        this.payload = filter;
    }

    /**
     * An empty array is rejected. Leading zeros are stripped so that coeffs[0] is non-zero unless
     * the polynomial is zero, which isZero and degree rely on: {0,0,3,5} becomes {3,5} and {0,0}
     * becomes {0}. An array needing no stripping is kept as given, without a copy.
     */
    public TypedHolder(GaloisField field, int[] coeffs) {
        this.kind = 2;
        if (coeffs.length == 0) {
            throw new IllegalArgumentException();
        }
        this.owner = field;
        int len = coeffs.length;
        if (len <= 1 || coeffs[0] != 0) {
            this.payload = coeffs;
            return;
        }
        // Strip leading zero coefficients
        int firstNonZero = 1;
        // Finds the first non-zero index; if it reaches len, every coefficient was zero.
        while (firstNonZero < len && coeffs[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == len) {
            this.payload = new int[]{0};
        } else {
            this.payload = new int[len - firstNonZero];
            System.arraycopy(coeffs, firstNonZero, (int[]) this.payload, 0, len - firstNonZero);
        }
    }

    /**
     * Kind 18: the DelegatingBinder gets this holder, and entries too big for it go to the
     * listener.
     */
    public TypedHolder(int maxSize, EntryDropListener listener) {
        this.kind = 18;
        this.owner = listener;
        this.payload = new DelegatingBinder(maxSize, this);
    }

    /**
     * Any kind not listed, such as TypedHolder(3), gets an empty HashMap owner and a null payload,
     * the state getUnmodifiableMap expects.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.owner = new RenderState(0);
                this.payload = null;
                return;
            case 12:
                this.owner = ComposeStateFactory.M(Boolean.FALSE, CommentRepository.f);
                return;
            case 19:
                this.owner = new LinkedHashMap();
                this.payload = new LinkedHashMap();
                return;
            case 26:
                this.owner = new Descriptor(29);
                this.payload = new SparseState();
                return;
            case 29:
                this.owner = "";
                this.payload = "";
                return;
            default:
                this.owner = new HashMap();
                return;
        }
    }

    /**
     * Kind 24. On API 35 and above, the codec joins the controller's codecs set when the
     * LoudnessCodecController is absent or accepts it, and ArgChecks.checkTrue is told whether the
     * codec was newly added; release undoes this.
     */
    public TypedHolder(MediaCodec codec, zk5 loudnessCodecController) {
        this.kind = 24;
        this.owner = codec;
        this.payload = loudnessCodecController;
        if (Build.VERSION.SDK_INT >= 35 && loudnessCodecController != null) {
            LoudnessCodecController lc = (LoudnessCodecController) loudnessCodecController.loudnessController;
            if (lc == null || lc.addMediaCodec(codec)) {
                boolean added = ((HashSet) loudnessCodecController.codecs).add(codec);
                ArgChecks.checkTrue(added);
            }
        }
    }

    /**
     * Kind 9: the map counts mapped keys for trimByKey.
     */
    public TypedHolder(KeyMapper keyMapper) {
        this.kind = 9;
        this.owner = keyMapper;
        this.payload = new LinkedHashMap();
    }

    /**
     * Starts from kind 12, then replaces the payload with the result for initialState.
     */
    public TypedHolder(InitialState initialState) {
        this(12);
        this.payload = ComposeStateFactory.M(initialState, CommentRepository.f);
        ComposeStateFactory.M(initialState, CommentRepository.f);
    }

    /**
     * Kind 0 holds either an Animation in owner or an Animator in payload; the other field is
     * null.
     */
    public TypedHolder(Animation animation) {
        this.kind = 0;
        this.owner = animation;
        this.payload = null;
    }

    public TypedHolder(Animator animator) {
        this.kind = 0;
        this.owner = null;
        this.payload = animator;
    }

    /**
     * Kind 7 stores the holder in payload and the work item in owner.
     */
    public TypedHolder(WorkHolder holder, JobWorkItem workItem) {
        this.kind = 7;
        this.payload = holder;
        this.owner = workItem;
    }

    /**
     * Field addition is XOR, so this is also subtraction. The shorter array lines up with the
     * low-degree end: {1,2,3} plus {5,6} gives {1, 2^5, 3^6} = {1,7,5}. If either side is zero,
     * the other instance itself is returned, not a copy.
     */
    public TypedHolder add2(TypedHolder other) {
        GaloisField field = (GaloisField) this.owner;
        if (!field.equals((GaloisField) other.owner)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = (int[]) this.payload;
        int[] largerCoefficients = (int[]) other.payload;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        // High-order terms of the longer polynomial are copied as is, since the shorter one has no
        // matching terms there.
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new TypedHolder(field, sumDiff);
    }

    /**
     * a=0 gives the constant term. a=1 gives the XOR of all coefficients, since every power of 1
     * is 1: {1,7,5} gives 1^7^5 = 3. Other values use Horner's rule, with field multiply and XOR
     * add.
     */
    public int evaluate(int a) {
        int[] coeffs = (int[]) this.payload;
        if (a == 0) {
            return coefficient(0);
        }
        if (a == 1) {
            int result = 0;
            for (int coeff : coeffs) {
                result ^= coeff;
            }
            return result;
        }
        int result = coeffs[0];
        for (int i = 1; i < coeffs.length; i++) {
            result = ((GaloisField) this.owner).multiply(a, result) ^ coeffs[i];
        }
        return result;
    }

    /**
     * Coefficients are stored highest degree first, so degree d is at index length-1-d: for {3,5},
     * coefficient(0) is 5. A degree above degree() throws ArrayIndexOutOfBoundsException.
     */
    public int coefficient(int degree) {
        int[] coeffs = (int[]) this.payload;
        return coeffs[(coeffs.length - 1) - degree];
    }

    /**
     * The zero polynomial {0} reports degree 0.
     */
    public int degree() {
        return ((int[]) this.payload).length - 1;
    }

    public af4 getSegment() {
        return (af4) ((m95) this.payload).getValue();
    }

    /**
     * Lazily snapshots the owner HashMap on the first call and caches it in payload. Later changes
     * to the owner map do not reach the cached view, and synchronized keeps two first calls from
     * building separate copies.
     */
    public synchronized Map getUnmodifiableMap() {
        if ((Map) this.payload == null) {
            this.payload = Collections.unmodifiableMap(new HashMap((HashMap) this.owner));
        }
        return (Map) this.payload;
    }

    /**
     * The state argument is ignored; the result is the payload filter, which is null for a holder
     * built with TypedHolder(10).
     */
    public Object render(RenderState state) {
        return (TintColorFilter) this.payload;
    }

    /**
     * The seven arguments are written into the shared owner RenderState in order, first into x and
     * last into alpha, then render is called. The same RenderState is overwritten on each call.
     */
    public Object renderParts(float alpha, float scaleX, Object source, Object target, float paddingX, float paddingY, float heightInPx) {
        RenderState s = (RenderState) this.owner;
        s.x = alpha;
        s.y = scaleX;
        s.source = source;
        s.target = target;
        s.scaleX = paddingX;
        s.scaleY = paddingY;
        s.alpha = heightInPx;
        return render(s);
    }

    /**
     * Valid only because the constructor strips leading zeros, so a zero polynomial is exactly
     * {0}.
     */
    public boolean isZero() {
        return ((int[]) this.payload)[0] == 0;
    }

    /**
     * Scales every coefficient by aCoeff with field multiply, and the degree stays the same. 0
     * yields the zero polynomial, and 1 returns this instance unchanged.
     */
    public TypedHolder multiplyByPower(int aCoeff) {
        int[] coeffs = (int[]) this.payload;
        GaloisField f = (GaloisField) this.owner;
        if (aCoeff == 0) {
            return new TypedHolder(f, new int[]{0});
        }
        if (aCoeff == 1) {
            return this;
        }
        int[] product = new int[coeffs.length];
        for (int i = 0; i < product.length; i++) {
            product[i] = f.multiply(coeffs[i], aCoeff);
        }
        return new TypedHolder(f, product);
    }

    /**
     * Does nothing if the channel or the pay mode is missing. Otherwise it sends one event map to
     * CrashReporterInit.reporter, then a second map to ReportSdk.
     */
    public void reportPayment() {
        PayChannel2 payChannel = (PayChannel2) this.owner;
        if (payChannel == null) {
            return;
        }
        UserPayMode userPayMode = (UserPayMode) this.payload;
        if (userPayMode == null) {
            return;
        }
        ReportEvent event = ReportEvent.PAY;
        LinkedHashMap m = new LinkedHashMap();
        String title = userPayMode.getTitle();
        Intrinsics.checkNotNullParameter(title, "name");
        m.put("name", title);
        String valueOf = String.valueOf(userPayMode.getId());
        Intrinsics.checkNotNullParameter(valueOf, "id");
        m.put("id", valueOf);
        m.put("type", "VIP");
        m.put("count", String.valueOf(1));
        String payWay;
        // Ordinal 0 gets one channel string, ordinals 1 and 2 share another, and any other ordinal
        // throws IllegalBranchException before anything is reported.
        switch (payChannel.ordinal()) {
            case 0:
                payWay = "wechat";
                break;
            case 1:
            case 2:
                payWay = "alipay";
                break;
            default:
                throw new IllegalBranchException(0);
        }
        m.put("pay_way", payWay.toString());
        DefaultsCompanion payHolder = CompanionHolder2.Companion;
        String price = userPayMode.getPrice();
        payHolder.getClass();
        // The amount is in hundredths: when j77.j0 gives a non-null Float for the price, it is
        // multiplied by 100 and truncated, so "12.5" becomes 1250. A null price or a null result
        // leaves 0.
        int amount = 0;
        if (price != null) {
            Float f = j77.j0(price);
            if (f != null) {
                amount = (int) (f.floatValue() * 100);
            }
        }
        m.put("amount", String.valueOf(amount));
        CrashReporterInit.reporter.report(event, m);
        PaymentReportCompanion payment = PaymentReportHolder.Companion;
        String price2 = userPayMode.getPrice();
        int priceValue = 0;
        if (price2 != null) {
            Float f2 = j77.j0(price2);
            if (f2 != null) {
                priceValue = (int) (f2.floatValue() * 100);
            }
        }
        // The order id joins pay mode id, current time in milliseconds and user id with "::", for
        // example "42::<millis>::7".
        String orderId = userPayMode.getId() + "::" + System.currentTimeMillis() + "::" + UserService.getInstance3().currentUser.getId();
        String name = userPayMode.getTitle();
        payment.getClass();
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(name, "name");
        Map m2 = new LinkedHashMap();
        m2.put("userid", String.valueOf(UserService.getInstance3().currentUser.getId()));
        m2.put("orderid", orderId);
        m2.put("item", name);
        m2.put("amount", String.valueOf(priceValue));
        ReportSdk reportSdk = StatisticsRouter.Companion;
        Context context = AppContext.getContext();
        reportSdk.getClass();
        ReportSdk.report(context, "__finish_payment", m2);
    }

    /**
     * A null body throws. The body string is read on the calling thread, and the result is posted
     * to the owner activity's UI thread together with the payload callback.
     */
    @Override
    public void onResponse(Copyable call, c86 response) throws IOException {
        f86 body = response.g;
        Intrinsics.checkNotNull(body);
        String resultJson = body.string();
        Activity activity = (Activity) this.owner;
        activity.runOnUiThread(new TaskRunnable(resultJson, 11, (BaiduTranslateUtil$Companion$startFromAuto$1) this.payload));
    }

    /**
     * Both lookups throw if the owner's binding is not set yet. Close dismisses the dialog, and
     * confirm gets the gift, the dialog and the holder state.
     */
    @Override
    public void afterViewAndDialogCreate(View view, Dialog dialog) {
        ViewHolderState holderState = (ViewHolderState) this.owner;
        DialogViewHolder viewHolder = (DialogViewHolder) holderState.secondary;
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogSignSuccessTextOnlyBinding");
            throw null;
        }
        ((ImageView) viewHolder.closeButton).setOnClickListener(new DismissClickListener2((AlertDialog2) dialog, 10));
        DialogViewHolder viewHolder2 = (DialogViewHolder) holderState.secondary;
        if (viewHolder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogSignSuccessTextOnlyBinding");
            throw null;
        }
        ((TextView) viewHolder2.confirmButton).setOnClickListener(new ActionClickListener(holderState, (UserGift) this.payload, (AlertDialog2) dialog, 4));
    }

    /**
     * The limit is read under the container lock, and a bitmap within it is cached with its byte
     * size. A larger one, such as 1500 bytes against a 1000 limit, is not cached; any old entry
     * for the key is removed and its size subtracted, then the bitmap goes to the drop listener.
     */
    @Override
    public void put(ExtrasKey key, Bitmap value, Map metadata) {
        int size = UiUtils.allocationByteCount(value);
        DelegatingBinder delegatingBinder = (DelegatingBinder) this.payload;
        int limit;
        synchronized ((ItemDescriptor) delegatingBinder.container) {
            limit = delegatingBinder.limit;
        }
        if (size <= limit) {
            ((DelegatingBinder) this.payload).put(key, new DecodedImage(value, metadata, size));
            return;
        }
        // Too large for the cache: drop any existing entry and hand the bitmap to the listener
        DelegatingBinder delegatingBinder2 = (DelegatingBinder) this.payload;
        delegatingBinder2.getClass();
        Object evicted = null;
        synchronized ((ItemDescriptor) delegatingBinder2.container) {
            EntryMap entryMap = (EntryMap) delegatingBinder2.store;
            entryMap.getClass();
            Object previous = entryMap.map.remove(key);
            if (previous != null) {
                delegatingBinder2.size -= delegatingBinder2.safeSizeOf(key, previous);
                evicted = previous;
            }
        }
        // onEntryRemoved runs after the lock is released, so the callback never runs while holding
        // it.
        if (evicted != null) {
            delegatingBinder2.onEntryRemoved(key, evicted, null);
        }
        ((EntryDropListener) this.owner).onEntryDropped(key, value, metadata, size);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.owner).setParameters(bundle);
    }

    /**
     * The offset is always 0; the size and flags are passed through unchanged.
     */
    @Override
    public void queueInputBuffer(long presentationTimeUs, int index, int size, int flags) {
        ((MediaCodec) this.owner).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, CryptoInfoHolder holder, long presentationTimeUs, int flags) {
        ((MediaCodec) this.owner).queueSecureInputBuffer(index, 0, holder.info, presentationTimeUs, flags);
    }

    /**
     * Passing false returns the buffer without rendering it to the surface.
     */
    @Override
    public void releaseOutputBuffer(int index) {
        ((MediaCodec) this.owner).releaseOutputBuffer(index, false);
    }

    @Override
    public void flush() {
        ((MediaCodec) this.owner).flush();
    }

    /**
     * Counts are rebuilt from empty on each call. At most 7 keys per mapped key survive, in
     * iteration order: with 9 keys that map alike, the first 7 stay and the last 2 are removed
     * from keysToKeep.set itself.
     */
    @Override
    public void trimByKey(ReadOnlySet keysToKeep) {
        LinkedHashMap occurrenceMap = (LinkedHashMap) this.payload;
        occurrenceMap.clear();
        Iterator iterator = keysToKeep.set.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object mappedKey = ((KeyMapper) this.owner).mapKey(key);
            Integer keyCount = (Integer) occurrenceMap.get(mappedKey);
            int count = keyCount != null ? keyCount : 0;
            if (count == 7) {
                iterator.remove();
            } else {
                occurrenceMap.put(mappedKey, count + 1);
            }
        }
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.owner).getOutputFormat();
    }

    @Override
    public Object apply(Object arg) {
        return ((yn2) this.payload).invoke(arg);
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.owner).detachOutputSurface();
    }

    /**
     * Unlike releaseOutputBuffer, this renders the buffer to the output surface at the given
     * nanosecond timestamp.
     */
    @Override
    public void releaseOutputBufferAt(int index, long renderTimestampNs) {
        ((MediaCodec) this.owner).releaseOutputBuffer(index, renderTimestampNs);
    }

    /**
     * A timeout of 0 polls without blocking, so a negative index comes back when no input buffer
     * is free.
     */
    @Override
    public int dequeueInputBuffer() {
        return ((MediaCodec) this.owner).dequeueInputBuffer(0L);
    }

    /**
     * Two keys count as equal when the KeyMapper maps them to equal values, even if the keys
     * themselves differ.
     */
    @Override
    public boolean keysEqual(Object a, Object b) {
        KeyMapper keyMapper = (KeyMapper) this.owner;
        return Intrinsics.areEqual(keyMapper.mapKey(a), keyMapper.mapKey(b));
    }

    /**
     * Other negative codes reach the caller, and each poll uses a zero timeout.
     */
    @Override
    public int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        // Skip INFO_OUTPUT_BUFFERS_CHANGED (-3)
        while (true) {
            int index = ((MediaCodec) this.owner).dequeueOutputBuffer(bufferInfo, 0L);
            if (index != -3) {
                return index;
            }
        }
    }

    /**
     * The IOException and the payload callback are posted to the owner activity's UI thread.
     */
    @Override
    public void onFailure(Copyable call, IOException e) {
        ((Activity) this.owner).runOnUiThread(new TaskRunnable((BaiduTranslateUtil$Companion$startFromAuto$1) this.payload, 10, e));
    }

    /**
     * Fills the title, the subtitle parsed as HTML with flag value 63, and the button text; each
     * binding lookup throws if it is not set.
     */
    @Override
    public void onViewCreated(View view) {
        UserGift userGift = (UserGift) this.payload;
        ViewHolderState holderState = (ViewHolderState) this.owner;
        DialogViewHolder viewHolder = (DialogViewHolder) holderState.secondary;
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogSignSuccessTextOnlyBinding");
            throw null;
        }
        ((TextView) viewHolder.titleView).setText(userGift.getTitle());
        DialogViewHolder viewHolder2 = (DialogViewHolder) holderState.secondary;
        if (viewHolder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogSignSuccessTextOnlyBinding");
            throw null;
        }
        ((TextView) viewHolder2.subtitleView).setText(Html.fromHtml(userGift.getSubTitle(), 63));
        DialogViewHolder viewHolder3 = (DialogViewHolder) holderState.secondary;
        if (viewHolder3 != null) {
            ((TextView) viewHolder3.confirmButton).setText(userGift.getButtonText());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogSignSuccessTextOnlyBinding");
            throw null;
        }
    }

    @Override
    public void setScalingMode(int scalingMode) {
        ((MediaCodec) this.owner).setVideoScalingMode(scalingMode);
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ((MediaCodec) this.owner).getInputBuffer(index);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.owner).setOutputSurface(surface);
    }

    /**
     * stop is called first only on API 30 to 32. The finally block unregisters the codec from the
     * loudness controller on API 35 and up and always calls release, even if stop throws.
     */
    @Override
    public void release() {
        zk5 loudnessCodecController = (zk5) this.payload;
        MediaCodec mediaCodec = (MediaCodec) this.owner;
        try {
            int i = Build.VERSION.SDK_INT;
            if (i >= 30 && i < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudnessCodecController != null) {
                loudnessCodecController.unregisterCodec(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return ((MediaCodec) this.owner).getOutputBuffer(index);
    }

    /**
     * Kind 2 prints terms from highest degree down, writing each coefficient as a power of a using
     * the field's log table and leaving out a coefficient of 1 except on the constant term. If
     * logTable[c] is 3, {1,0,c} prints "x^2 + a^3". Every other kind uses Object.toString.
     */
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder result = new StringBuilder(degree() * 8);
                for (int degree = degree(); degree >= 0; degree--) {
                    int coefficient = coefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ");
                            coefficient = -coefficient;
                        } else if (result.length() > 0) {
                            result.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            GaloisField field = (GaloisField) this.owner;
                            if (coefficient == 0) {
                                field.getClass();
                                throw new IllegalArgumentException();
                            }
                            int alphaPower = field.logTable[coefficient];
                            if (alphaPower == 0) {
                                result.append('1');
                            } else if (alphaPower == 1) {
                                result.append('a');
                            } else {
                                result.append("a^");
                                result.append(alphaPower);
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x');
                            } else {
                                result.append("x^");
                                result.append(degree);
                            }
                        }
                    }
                }
                return result.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Level 40 and above calls trimToSize(-1). Levels 10 to 19 trim to half the size read under
     * the lock, so 5000 becomes 2500, and any other level does nothing.
     */
    @Override
    public void trimMemory(int level) {
        if (level >= 40) {
            ((DelegatingBinder) this.payload).trimToSize(-1);
        } else if (10 <= level && level < 20) {
            DelegatingBinder delegatingBinder = (DelegatingBinder) this.payload;
            int currentSize;
            synchronized ((ItemDescriptor) delegatingBinder.container) {
                currentSize = delegatingBinder.size;
            }
            delegatingBinder.trimToSize(currentSize / 2);
        }
    }

    /**
     * A cache miss returns null; a hit wraps the stored bitmap and metadata in a new ImageResult.
     */
    @Override
    public ImageResult get(ExtrasKey key) {
        DecodedImage decodedImage = (DecodedImage) ((DelegatingBinder) this.payload).get2(key);
        if (decodedImage != null) {
            return new ImageResult(decodedImage.bitmap, decodedImage.metadata);
        }
        return null;
    }

    @Override
    public void subscribe(ArrayList parameters) {
        ((MediaCodec) this.owner).subscribeToVendorParameters(parameters);
    }

    /**
     * Forwards to the owner two-argument function, with the key and the value as its arguments.
     */
    @Override
    public Object call(TypeKey key, Object value) {
        return ((jo2) this.owner).invoke(key, value);
    }

    /**
     * Frame-rendered callbacks go to the renderer through a FrameRenderListener in mode 1, and
     * they run on the given handler's thread.
     */
    @Override
    public void setFrameListener(VideoRenderer renderer, Handler handler) {
        ((MediaCodec) this.owner).setOnFrameRenderedListener(new FrameRenderListener(this, renderer, 1), handler);
    }

    @Override
    public void unsubscribe(ArrayList parameters) {
        ((MediaCodec) this.owner).unsubscribeFromVendorParameters(parameters);
    }
}
