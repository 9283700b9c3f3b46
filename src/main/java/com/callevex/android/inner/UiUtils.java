/*
 * Static helpers shared by a Jetpack Compose based Android UI. They cover bitmap sizing, animator
 * timing, reading a binary table out of a memory-mapped file, color math, UTF-8 validation,
 * semantics hit-region collection, several composable screens and widgets, encrypted preference
 * storage, type-parameter collection and binary search. Most methods are independent. The
 * exception is the static cachedPackageKey: getPackageKey fills it lazily, and the two
 * synchronized preference methods read it as their cipher key. The composables follow one pattern:
 * open a group, compare dirty bits to decide whether to skip, emit layout nodes, then register a
 * restart lambda with the same arguments in the current scope.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.MinimumInteractiveModifier;

import com.brinotia.pieces.R;
import com.callevex.android.library.PlayLibraryModule$Companion$registerOsLayer$1;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Abstract base whose static members are stand-alone utilities. Subclasses supply the abstract
 * reflection lookups at the bottom. addAllTo is the only concrete instance method.
 */
public abstract class UiUtils implements ReflectionBridge {

    /**
     * Shared zero-length arrays that callers can hand out instead of allocating new empty arrays.
     * Having no elements, they cannot be altered through any reference.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Shared sentinel instance, compared by identity wherever it is used.
     */
    public static final ConditionToken FALSE_CONDITION = new ConditionToken("CONDITION_FALSE");
    /**
     * Written only by getPackageKey, and only while it is null or empty. After the first
     * successful call it keeps the same 24-character key for the life of the process.
     */
    public static String cachedPackageKey;
    public static PlayLibraryModule$Companion$registerOsLayer$1 osLayerCallback;
    /**
     * Fallback 0,0 to 10,10 rectangle used by collectHitRegions when a clipping node has no placed
     * parent to take bounds from.
     */
    public static final Bounds DEFAULT_BOUNDS = new Bounds(0.0f, 0.0f, 10.0f, 10.0f);

    /**
     * Prefers the platform's own allocation size. If that call throws, it estimates width times
     * height times bytes per pixel. For example, a 100 x 50 ARGB_8888 bitmap gives 5000 x 4 =
     * 20000. A recycled bitmap is rejected, because neither path can be trusted once its pixels
     * are freed.
     */
    public static final int allocationByteCount(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception unused) {
                // Bytes per pixel in the fallback: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8
                // for RGBA_F16, and 4 for every other config, including a null config. The int
                // product can overflow only for bitmaps whose real byte size does too.
                int width = bitmap.getWidth();
                int pixels = bitmap.getHeight() * width;
                Bitmap.Config config = bitmap.getConfig();
                return pixels * (config == Bitmap.Config.ALPHA_8 ? 1 : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : config == Bitmap.Config.RGBA_F16 ? 8 : 4);
            }
        }
        throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
    }

    /**
     * Precondition: the future must already be done, otherwise IllegalStateException is thrown
     * before get is tried. Because of that, get never waits for a result. The loop exists only to
     * retry after an InterruptedException.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        if (!future.isDone()) {
            throw new IllegalStateException(SizeModifiers.format("Future was expected to be done: %s", future));
        }
        // An interrupt is swallowed and remembered, and get is retried. The thread's interrupt
        // flag is then set again before returning or rethrowing, so callers higher up still see
        // the interrupt.
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * Makes the set's total length equal to the longest delay plus duration among the animators.
     * It does this by putting a ValueAnimator that changes nothing and lasts that long at index 0.
     * Example: 300 ms with 100 ms delay, and 250 ms with none, give a 400 ms placeholder. The
     * caller's list is modified. An empty list yields a single placeholder of duration 0.
     */
    public static void playWithMaxDuration(AnimatorSet animatorSet, ArrayList animators) {
        long maxDuration = 0;
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            long startDelay = animator.getStartDelay();
            maxDuration = Math.max(maxDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(maxDuration);
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }

    /**
     * Walks two levels of big-endian directories to find one embedded data block, then returns a
     * table view over it. Level one is a header plus 16-byte records. Level two is a count plus
     * 12-byte entries. Any structural mismatch, a missing tag or more than 100 top-level records
     * ends in the same IOException.
     */
    public static MetaTable openMetaTable(MappedByteBuffer file) throws IOException {
        // A duplicate shares the mapped bytes but has its own position and byte order. The
        // caller's buffer is therefore never moved, and the later switch to little-endian does not
        // leak back to it.
        ByteBuffer slice = file.duplicate();
        slice.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) slice).position(slice.position() + 4);
        // Masking with 65535 reads the short as unsigned, so counts above 32767 are not negative.
        int tableCount = slice.getShort() & 65535;
        // A count above 100 is treated as malformed input rather than scanned.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) slice).position(slice.position() + 6);
        long metaOffset = -1;
        int index = 0;
        while (true) {
            if (index >= tableCount) {
                break;
            }
            // Each record is tag, 4 skipped bytes, offset, 4 skipped bytes, which adds up to 16
            // bytes per iteration. The loop stays aligned only if all four fields are consumed on
            // every pass.
            int tag = slice.getInt();
            ((Buffer) slice).position(slice.position() + 4);
            // The mask keeps the full unsigned 32-bit offset in a long, so offsets at or above
            // 2^31 do not become negative.
            long offset = slice.getInt() & 4294967295L;
            ((Buffer) slice).position(slice.position() + 4);
            // The first record carrying this tag wins, and later duplicates are ignored.
            // metaOffset stays -1 when none matches.
            if (1835365473 == tag) {
                metaOffset = offset;
                break;
            }
            index++;
        }
        if (metaOffset != -1) {
            ((Buffer) slice).position(((int) (metaOffset - slice.position())) + slice.position());
            ((Buffer) slice).position(slice.position() + 12);
            // Read as unsigned, like the other 32-bit counts and offsets.
            long groupCount = slice.getInt() & 4294967295L;
            for (int group = 0; group < groupCount; group++) {
                int tag = slice.getInt();
                long dataOffset = slice.getInt() & 4294967295L;
                // The third int of each 12-byte entry is read only to advance past it.
                slice.getInt();
                // Either of two tags is accepted, and the first matching entry is returned.
                if (1164798569 == tag || 1701669481 == tag) {
                    ((Buffer) slice).position((int) (dataOffset + metaOffset));
                    MetaTable metaTable = new MetaTable();
                    // The embedded block uses little-endian layout. The order is switched on the
                    // duplicate only after all directory reads are finished.
                    slice.order(ByteOrder.LITTLE_ENDIAN);
                    // An absolute get does not move the position. rootOffset is relative to the
                    // current position and gives the table start.
                    int rootOffset = slice.getInt(slice.position());
                    int tablePosition = slice.position() + rootOffset;
                    metaTable.buffer = slice;
                    metaTable.position = tablePosition;
                    // The table begins with a signed int offset back to its vtable. Subtracting it
                    // gives the vtable start, whose first short is stored as the vtable size.
                    int vtableStart = metaTable.vtableStart = tablePosition - slice.getInt(tablePosition);
                    metaTable.vtableSize = ((ByteBuffer) metaTable.buffer).getShort(vtableStart);
                    return metaTable;
                }
            }
        }
        // Reached when no top-level record matched, or when the second-level block held no
        // accepted tag.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Appends a border element of the given width, drawn with a solid brush of the packed color
     * and shaped by the given shape. It sits after whatever the incoming chain already holds.
     */
    public static final Modifier withBorder(Modifier modifier, float width, long color, WindowFactory shape) {
        return modifier.d(new BorderModifierNodeElement(width, new SolidColor(color), shape));
    }

    /**
     * Delegates straight to member.addAll. Any checks or side effects belong to ClassMember.
     */
    public void addAllTo(ClassMember member, Collection collection) {
        member.addAll(collection);
    }

    /**
     * A resolved attribute that points to a resource is loaded through context.getColor. A literal
     * color comes straight from data. The default is returned only when the attribute does not
     * resolve at all.
     */
    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        TypedValue themeAttribute = VectorUtils.getThemeAttribute(context, attr);
        Integer num = null;
        if (themeAttribute != null) {
            num = Integer.valueOf(themeAttribute.resourceId != 0 ? context.getColor(themeAttribute.resourceId) : themeAttribute.data);
        }
        return num != null ? num.intValue() : defaultColor;
    }

    /**
     * Wraps applyRememberedModifier in its own composer group. The S call and q(false) must stay
     * paired around it, or the group structure becomes unbalanced.
     */
    public static final Modifier rememberModifier(Composer composer, Modifier modifier) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.S(439770924);
        Modifier applyRememberedModifier = applyRememberedModifier(composerImpl, modifier);
        composerImpl.q(false);
        return applyRememberedModifier;
    }

    /**
     * Returns the chain untouched when the c check over it passes, and then opens no group.
     * Otherwise it folds the chain, starting from Modifier.Companion, inside a group opened by T
     * and closed by q(false). The open and close happen only on this path.
     */
    public static final Modifier applyRememberedModifier(Composer composer, Modifier modifier) {
        if (modifier.c(IndexedLambda.INDEX_26)) {
            return modifier;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.T(1219399079);
        Modifier folded = (Modifier) modifier.a(Modifier.Companion, new ModifierFold(composerImpl, 3));
        composerImpl.q(false);
        return folded;
    }

    /**
     * Scales the foreground's alpha by alphaFactor, rounding to the nearest int, then composites
     * the result over background. Example: foreground alpha 255 with factor 0.5 gives round(127.5)
     * = 128.
     */
    public static int blendColorAlpha(int background, float alphaFactor, int foreground) {
        return ColorBlending.composite(ColorBlending.withAlpha(foreground, Math.round(Color.alpha(foreground) * alphaFactor)), background);
    }

    /**
     * Ordinal 0 picks the larger ratio, so the source covers the destination. Ordinal 1 picks the
     * smaller, so it fits inside. Example: source 200x100 into 100x100 gives ratios 0.5 and 1.0.
     * The result is 1.0 for ordinal 0 and 0.5 for ordinal 1. Any other ordinal throws. A zero
     * source side yields an infinite or NaN ratio from the double division.
     */
    public static final double computeScaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scaleMode) {
        double widthRatio = (double) dstWidth / srcWidth;
        double heightRatio = (double) dstHeight / srcHeight;
        int ordinal = scaleMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new WhenBranchException(0);
            }
            return Math.min(widthRatio, heightRatio);
        }
        return Math.max(widthRatio, heightRatio);
    }

    /**
     * Called when a multibyte sequence whose lead byte sits at index - 1 runs into limit before
     * all its bytes are present. It returns -1 if the bytes seen so far can never form valid
     * UTF-8. Otherwise it packs the pending bytes into one nonzero int, so a caller can tell an
     * incomplete tail from a finished or broken one.
     */
    public static int decodeMalformedUtf8(int index, int limit, byte[] bytes) {
        byte first = bytes[index - 1];
        int remaining = limit - index;
        // Only the lead byte is present. Signed values above -12 (0xF5 to 0xFF) never start a
        // valid sequence, so they give -1. Any other lead is returned as the state.
        if (remaining == 0) {
            if (first > -12) {
                return -1;
            }
            return first;
        }
        if (remaining == 1) {
            return decodeTwoByteUtf8(first, bytes[index]);
        }
        // Callers pass at most two trailing bytes, so any other count means the caller broke that
        // contract.
        if (remaining != 2) {
            throw new AssertionError();
        }
        byte second = bytes[index];
        byte third = bytes[index + 1];
        // Valid only if the lead is at most 0xF4 and both following bytes are continuation bytes.
        // Continuation bytes are at most -65, which covers 0x80 to 0xBF.
        if (first <= -12 && second <= -65 && third <= -65) {
            return (third << 16) ^ ((second << 8) ^ first);
        }
        return -1;
    }

    /**
     * Two-byte form of the partial-state packing: the lead must be at most 0xF4 and the second
     * byte a continuation byte. The bytes are combined with XOR and a shift into one nonzero
     * value.
     */
    public static int decodeTwoByteUtf8(int first, int second) {
        if (first <= -12 && second <= -65) {
            return first ^ (second << 8);
        }
        return -1;
    }

    /**
     * Subtracts the same amount from both packed dimensions and clamps each at zero. Example: 100
     * x 40 shrunk by 50 gives 50 x 0.
     */
    public static final long shrinkSize(long size, float amount) {
        return SizePacking.packSize(Math.max(0.0f, SizeUtils.width(size) - amount), Math.max(0.0f, SizeUtils.height(size) - amount));
    }

    /**
     * Maps a role code to the platform widget class name reported to accessibility services. Codes
     * 2, 4 and any unlisted value return null, so no class name is reported for them.
     */
    public static final String accessibilityClassName(int role) {
        if (role == 0) {
            return "android.widget.Button";
        }
        if (role == 1) {
            return "android.widget.CheckBox";
        }
        if (role == 3) {
            return "android.widget.RadioButton";
        }
        if (role == 5) {
            return "android.widget.ImageView";
        }
        if (role == 6) {
            return "android.widget.Spinner";
        }
        return null;
    }

    /**
     * Follows the chain of nodes given by t(), recursing on each result, and returns true when one
     * of them equals layoutNode. Comparison starts from other's t(), so a node is not treated as
     * its own ancestor. Recursion depth grows with the chain's length.
     */
    public static final boolean isAncestorOf(LayoutNode layoutNode, LayoutNode other) {
        LayoutNode parent = other.t();
        if (parent == null) {
            return false;
        }
        return parent.equals(layoutNode) || isAncestorOf(layoutNode, parent);
    }

    /**
     * Returns false at once for 0, without computing anything. Otherwise it converts the color's
     * sRGB channels to linear light and computes CIE XYZ. The color counts as light when Y divided
     * by 100 exceeds 0.5. Example: white gives Y = 100, so true. Gray 128 linearises to about
     * 0.216, giving Y of about 21.6, so false. Alpha is ignored.
     */
    public static boolean isColorLight(int color) {
        if (color != 0) {
            // A per-thread scratch array, created lazily on first use, avoids allocating three
            // doubles on every call. Only its Y slot affects the result, but all three slots are
            // overwritten.
            ThreadLocal scratch = ColorBlending.SCRATCH;
            double[] xyz = (double[]) scratch.get();
            if (xyz == null) {
                xyz = new double[3];
                scratch.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double redNorm = red / 255.0d;
            // Standard sRGB transfer curve: values below 0.04045 are divided by 12.92, and the
            // rest go through the 2.4 power curve.
            double redLinear = redNorm < 0.04045d ? redNorm / 12.92d : Math.pow((redNorm + 0.055d) / 1.055d, 2.4d);
            double greenNorm = green / 255.0d;
            double greenLinear = greenNorm < 0.04045d ? greenNorm / 12.92d : Math.pow((greenNorm + 0.055d) / 1.055d, 2.4d);
            double blueNorm = blue / 255.0d;
            double blueLinear = blueNorm < 0.04045d ? blueNorm / 12.92d : Math.pow((blueNorm + 0.055d) / 1.055d, 2.4d);
            xyz[0] = ((0.1805d * blueLinear) + ((0.3576d * greenLinear) + (0.4124d * redLinear))) * 100.0d;
            double luminance = xyz[1] = ((0.0722d * blueLinear) + ((0.7152d * greenLinear) + (0.2126d * redLinear))) * 100.0d;
            xyz[2] = ((blueLinear * 0.9505d) + ((greenLinear * 0.1192d) + (redLinear * 0.0193d))) * 100.0d;
            if ((luminance / 100.0d) > 0.5d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Composable that emits a column with an 8-unit gap, holding a title text and then a
     * full-width row. The row holds one TextItem per option. Each item gets weight 1, so all share
     * the row width equally, and a remembered click callback bound to onSelect and that option.
     */
    public static final void OptionGroup(String groupTitle, ArrayList options, Function1 onSelect, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(1772847739);
        // Dirty bits use two bits per parameter slot: 16 or 32 for options and 128 or 256 for
        // onSelect, depending on whether the value changed. Mask 147 keeps bit 0 plus the
        // "unchanged" bit of each of the three slots. 146 means every slot is unchanged and no
        // forced recompose is requested, so the body can be skipped when the composer allows it.
        int dirty = changed | (composerImpl.h(options) ? 32 : 16) | (composerImpl.h(onSelect) ? 256 : 128);
        if ((dirty & 147) != 146 || !composerImpl.z()) {
            float spacing = 8;
            AlignmentArrangement arrangement = SpacingArrangements.spacedBy(spacing);
            ModifierCompanion modifierCompanion = Modifier.Companion;
            ColumnPolicy column = ColumnPolicies.create(arrangement, Alignments.START, composerImpl, 6);
            // The composite hash and local map are captured before the node is started, because
            // starting a node changes what the composer reports.
            int hash = composerImpl.P;
            LocalMap locals = composerImpl.m();
            Modifier columnModifier = rememberModifier(composerImpl, modifierCompanion);
            NodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
            // Starts a node. When inserting (O true) a new node is created from the factory;
            // otherwise the existing node is reused by f0.
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ViewInteropLambda setPolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeRuntime.set(composerImpl, setPolicy, column);
            ViewInteropLambda setLocals = ComposeNodeFactories.SET_LOCAL_MAP;
            ComposeRuntime.set(composerImpl, setLocals, locals);
            ViewInteropLambda setHash = ComposeNodeFactories.SET_COMPOSITE_HASH;
            // The hash setter runs only when inserting or when the stored slot value differs from
            // the current hash. This avoids a redundant write on every recomposition.
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), hash)) {
                MiscUtil.configureTarget(hash, composerImpl, hash, setHash);
            }
            ViewInteropLambda setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeRuntime.set(composerImpl, setModifier, columnModifier);
            long textColor = AppColors.textSecondary;
            long fontSize = TextSizes.toSp(12);
            FontWeight weight = FontWeight.e;
            // The group title is drawn in the secondary text color at 12 sp.
            TextKt.b(groupTitle, null, textColor, fontSize, weight, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, 200070, 3120, 120786);
            // Full-width base modifier for the option row.
            Modifier rowBase = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f);
            RowPolicy row = RowPolicies.create(SpacingArrangements.spacedBy(spacing), Alignments.TOP, composerImpl, 6);
            int rowHash = composerImpl.P;
            LocalMap rowLocals = composerImpl.m();
            Modifier rowModifier = rememberModifier(composerImpl, rowBase);
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, setPolicy, row);
            ComposeRuntime.set(composerImpl, setLocals, rowLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), rowHash)) {
                MiscUtil.configureTarget(rowHash, composerImpl, rowHash, setHash);
            }
            ComposeRuntime.set(composerImpl, setModifier, rowModifier);
            // Wraps the option loop in its own group, so a change in the number of options stays
            // inside it. It is closed by the first q(false) after the loop.
            composerImpl.S(46246850);
            Iterator iterator = options.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                boolean callbackChanged = true;
                if (!hasNext) {
                    break;
                }
                ExportOption exportOption = (ExportOption) iterator.next();
                Modifier itemBase = Modifier.Companion;
                // A check on the layout weight. The constant 1.0 always passes it.
                if (!(1.0F > 0.0)) {
                    String message = Strings.join("invalid weight ", "; must be greater than zero", 1.0F);
                    throw new IllegalArgumentException(message.toString());
                }
                // The weight is capped at Float.MAX_VALUE, and fill is true so each item stretches
                // to its share. The element itself becomes the item's modifier.
                LayoutWeightElement weightElement = new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true);
                itemBase.d(weightElement);
                composerImpl.S(-1633490746);
                // The onSelect slot reads 256 only when the caller reported it changed. Combined
                // with whether this option changed, that decides whether the cached click
                // dispatcher must be rebuilt.
                if ((dirty & 896) != 256) {
                    callbackChanged = false;
                }
                boolean invalid = callbackChanged | composerImpl.f(exportOption);
                Object cached = composerImpl.I();
                // Remember pattern: keep the slot's cached callback unless an input changed or the
                // slot is still empty. In those cases a new dispatcher is created and stored back
                // with c0.
                remembered: {
                    if (!invalid) {
                        Composer.Companion.getClass();
                        if (cached != EmptySentinel.EMPTY) {
                            break remembered;
                        }
                    }
                    cached = new CallbackDispatcher(onSelect, 9, exportOption);
                    composerImpl.c0(cached);
                }
                Function0 onClick = (Function0) cached;
                composerImpl.q(false);
                TextItem(exportOption, weightElement, onClick, composerImpl, 0);
            }
            // Closes the loop group with q(false), then the row node and column node with q(true),
            // in the reverse of the order they were opened.
            composerImpl.q(false);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            // Skipping path: the composer jumps to the group end and reuses what the earlier
            // composition emitted.
            composerImpl.N();
        }
        // When a restart scope exists, its snapshot is set to a lambda that reruns this composable
        // with the same arguments, so it can be recomposed on its own later.
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new DispatchLambda(groupTitle, options, onSelect, changed, 6);
        }
    }

    /**
     * Returns 0 when bytes from index up to limit form complete valid UTF-8 and -1 on a malformed
     * sequence. When the input stops inside a sequence, it returns the packed nonzero state from
     * decodeMalformedUtf8. Example: 'A', 0xC3, 0xA9 gives 0. The two bytes 0xE2, 0x82 end early
     * and give a nonzero partial state.
     */
    public static int findInvalidUtf8Index(int index, int limit, byte[] bytes) {
        // Fast path: skips the leading run of ASCII bytes, which are non-negative as signed bytes.
        // Input that is entirely ASCII returns 0 without entering the decoder.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first < 0) {
                // Lead below -32 (0xC0 to 0xDF) starts a two-byte sequence. Leads below -62 (0xC0
                // and 0xC1, which are overlong forms, or stray continuation bytes) and a
                // non-continuation second byte are rejected.
                if (first < -32) {
                    if (next >= limit) {
                        // A two-byte lead with nothing after it returns the lead byte itself as
                        // the partial state.
                        return first;
                    }
                    if (first < -62 || bytes[next] > -65) {
                        return -1;
                    }
                    index += 2;
                } else if (first < -16) {
                    if (next >= limit - 1) {
                        return decodeMalformedUtf8(next, limit, bytes);
                    }
                    int thirdIndex = index + 2;
                    byte second = bytes[next];
                    // Besides requiring a continuation byte, 0xE0 must be followed by at least
                    // 0xA0 to exclude overlong forms. 0xED must be followed by less than 0xA0 to
                    // exclude surrogate code points.
                    if (second > -65 || ((first == -32 && second < -96) || (first == -19 && second >= -96))) {
                        return -1;
                    }
                    index += 3;
                    if (bytes[thirdIndex] > -65) {
                        return -1;
                    }
                } else if (next >= limit - 2) {
                    return decodeMalformedUtf8(next, limit, bytes);
                } else {
                    int thirdIndex = index + 2;
                    byte second = bytes[next];
                    // A single shift-and-add test rejects every lead and second-byte pair outside
                    // the valid four-byte range, including leads above 0xF4. The third and fourth
                    // bytes must then be continuation bytes.
                    if (second <= -65 && (((first << 28) + (second + 112)) >> 30) == 0) {
                        int fourthIndex = index + 3;
                        if (bytes[thirdIndex] <= -65) {
                            index += 4;
                            if (bytes[fourthIndex] <= -65) {
                                continue;
                            }
                        }
                    }
                    return -1;
                }
            } else {
                index = next;
            }
        }
        return 0;
    }

    /**
     * True when the main-axis size is zero, negative or NaN, because the negated comparison also
     * treats NaN as not positive.
     */
    public static final boolean isZeroSize(OrientedBox orientedBox) {
        orientedBox.layoutInfo().getClass();
        getMainAxisSize(orientedBox);
        return !(getMainAxisSize(orientedBox) > 0.0f);
    }

    /**
     * Appends an element built around the given three-argument function at the end of the chain.
     */
    public static final Modifier withLayoutElement(Modifier modifier, Function3 measurePolicy) {
        return modifier.d(new EditTextFilter(measurePolicy));
    }

    /**
     * Collects hit regions starting from the root's bounds, rounded to whole pixels. If the root
     * node fails the F and E checks, nothing is traversed and an empty collection is returned.
     */
    public static final HitRegions collectHitRegionsRoot(LayoutTreeNodeRoot layoutTreeNodeRoot) {
        LayoutTreeNode rootNode = layoutTreeNodeRoot.getRootNode();
        HitRegions emptyRegions = HitRegionDefaults.EMPTY;
        HitRegions regions = new HitRegions();
        LayoutNode layoutNode = rootNode.layoutNode;
        if (layoutNode.F() && layoutNode.E()) {
            Bounds bounds = rootNode.getCoordinatesBounds();
            // The first Region is the area still unclaimed and is shrunk during traversal. The
            // second is one scratch region shared by every recursive call.
            collectHitRegions(new Region(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom)), rootNode, regions, rootNode, new Region());
        }
        return regions;
    }

    /**
     * Chip for one option. When selected it uses an accent border and a 12% accent fill; otherwise
     * an outline border and the surface color. The modifier is built inside out: clip to the
     * rounded corner, fill, border, click handling, then one more layout step. Selected labels use
     * the primary color and heavier weight.
     */
    public static final void TextItem(final ExportOption option, final Modifier modifier, final Function0 onClick, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-1436370636);
        // Same skip rule as OptionGroup, but here the option slot's bits (4 or 2) are computed
        // locally instead of coming only from changed.
        if (((changed | (composerImpl.f(option) ? 4 : 2) | (composerImpl.f(modifier) ? 32 : 16) | (composerImpl.h(onClick) ? 256 : 128)) & 147) == 146 && composerImpl.z()) {
            composerImpl.N();
        } else {
            boolean selected = option.selected;
            long borderColor = selected ? AppColors.accent : AppColors.outline;
            // The selected fill is the accent color at 12% alpha.
            long background = selected ? ComposeColor.withAlpha(AppColors.accent, 0.12F) : AppColors.surface;
            String label = option.label;
            float corner = Dimens.chipCorner;
            Modifier itemModifier = androidx.compose.foundation.layout.a.k(0.0F, 11, 1,
                    androidx.compose.foundation.a.e(7, onClick,
                    withBorder(androidx.compose.foundation.a.b(SizeModifiers.clip(modifier, CornerShapes.uniformCorners(corner)), background, BasicShapes.RECTANGLE), 1, borderColor, CornerShapes.uniformCorners(corner)), null, false));
            long textColor = selected ? AppColors.textPrimary : AppColors.textMuted;
            long fontSize = TextSizes.toSp(14);
            FontWeight weight = selected ? FontWeight.f : FontWeight.e;
            TextKt.b(label, itemModifier, textColor, fontSize, weight, 0L, null, new ColorDefaults(3), 0L, 2, false, 1, 0, null, composerImpl, 3072, 3120, 120272);
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            // Restart lambda tagged 7, carrying the same four inputs so the chip can be recomposed
            // on its own.
            scope.snapshot = new DispatchLambda(option, modifier, onClick, changed, 7);
        }
    }

    /**
     * Depth-first walk that records, for each semantics node, the part of its bounds not already
     * claimed. region is the shared unclaimed area and shrinks as nodes claim space. tempRegion is
     * scratch reused at every level, so its contents are only valid until the next recursive call.
     */
    public static final void collectHitRegions(Region region, LayoutTreeNode rootNode, HitRegions regions, LayoutTreeNode current, Region tempRegion) {
        int rootId = rootNode.depth;
        LayoutNode layoutNode = current.layoutNode;
        int currentId = current.depth;
        // detached is 0 only when the node passes both the F and E checks. Nodes failing them are
        // still visited if they clip.
        int detached = layoutNode.F() && layoutNode.E() ? 0 : 1;
        // An empty remaining region stops the walk for every node except the root. The root is
        // always processed so it gets an entry.
        if ((!region.isEmpty() || currentId == rootId) && (detached == 0 || current.shouldClip)) {
            Object owner = current.ownerNode;
            SemanticsConfig semanticsConfig = current.config;
            // For a merging config, the layout delegate replaces the owner when one exists, so
            // bounds come from that delegate's node.
            if (semanticsConfig.isMerging) {
                SemanticsNodeHolder holder = Checks.getLayoutDelegate(layoutNode);
                if (holder != null) {
                    owner = holder;
                }
            }
            ModifierNode node = ((ModifierNode) owner).node;
            SemanticsKey unclippedKey = SemanticsProperties.b;
            Object value = semanticsConfig.entries.get(unclippedKey);
            // Selects the bounds path by whether the config holds an entry for this key. Without
            // it, bounds are the node's local bounds mapped into root coordinates.
            int unclipped = (value == null ? null : value) != null ? 1 : 0;
            boolean attached = node.node.isAttached;
            Bounds bounds = Bounds.ZERO;
            resolved: {
                // A node that is not attached keeps ZERO bounds.
                if (!attached) {
                } else if (unclipped == 0) {
                    NodeCoordinator coordinator = NodeLookup.nearestNode(node, 8);
                    bounds = CharClassifier.rootCoordinates(coordinator).localBoundsOf(coordinator, true);
                } else {
                    NodeCoordinator coordinator = NodeLookup.nearestNode(node, 8);
                    if (coordinator.P0().isAttached) {
                        CoordinatesRef root = CharClassifier.rootCoordinates(coordinator);
                        MutableRect rect = coordinator.y;
                        // The scratch rect is created once and kept on the coordinator's y field.
                        // Later calls reuse it instead of allocating.
                        if (rect == null) {
                            rect = new MutableRect();
                            rect.a = 0.0F;
                            rect.b = 0.0F;
                            rect.c = 0.0F;
                            rect.d = 0.0F;
                            coordinator.y = rect;
                        }
                        // The rect starts as the coordinator's own extent, shifted by the packed
                        // position from F0(O0()) and sized by e0() and b0().
                        long position = coordinator.F0(coordinator.O0());
                        rect.a = -PositionPacking.getWidth(position);
                        rect.b = -PositionPacking.getHeight(position);
                        float width = coordinator.e0();
                        rect.c = PositionPacking.getWidth(position) + width;
                        float height = coordinator.b0();
                        rect.d = PositionPacking.getHeight(position) + height;
                        // Each coordinator up to the root maps the rect with d1. If rect.b()
                        // reports true partway, the labelled block is left with bounds still ZERO.
                        while (coordinator != root) {
                            coordinator.d1(rect, false, true);
                            if (rect.b()) {
                                break resolved;
                            }
                            coordinator = coordinator.n;
                        }
                        bounds = new Bounds(rect.a, rect.b, rect.c, rect.d);
                    } else {
                    }
                }
            }
            int left = Math.round(bounds.left);
            int top = Math.round(bounds.top);
            int right = Math.round(bounds.right);
            int bottom = Math.round(bounds.bottom);
            tempRegion.set(left, top, right, bottom);
            // The root's own id is recorded as -1, so entries for the root stand apart from those
            // of its descendants.
            if (currentId == rootId) {
                currentId = -1;
            }
            // A non-empty overlap between the node's bounds and the unclaimed region gives an
            // entry with that overlap as its rectangle.
            if (tempRegion.op(region, Region.Op.INTERSECT)) {
                regions.add(currentId, new HitTestEntry(current, tempRegion.getBounds()));
                List children = LayoutTreeNode.childrenOf(current, 4);
                // Children are visited from last to first. Later children therefore claim
                // overlapping area before earlier siblings and the parent.
                for (int index = children.size() - 1; -1 < index; index--) {
                    collectHitRegions(region, rootNode, regions, (LayoutTreeNode) children.get(index), tempRegion);
                }
                // When hasPinnedChildren is true, the node's full bounds are removed from the
                // unclaimed region after its children. Nodes visited later cannot claim that area.
                if (hasPinnedChildren(current)) {
                    region.op(left, top, right, bottom, Region.Op.DIFFERENCE);
                    return;
                }
            } else {
                // A clipping node with no overlap is still recorded. Its rectangle comes from its
                // parent's bounds if the parent passes F, or else from DEFAULT_BOUNDS.
                if (current.shouldClip) {
                    LayoutTreeNode parent = current.getParent();
                    LayoutNode parentLayoutNode;
                    Bounds parentBounds;
                    if (parent != null && (parentLayoutNode = parent.layoutNode) != null && parentLayoutNode.F()) {
                        parentBounds = parent.getCoordinatesBounds();
                    } else {
                        parentBounds = UiUtils.DEFAULT_BOUNDS;
                    }
                    regions.add(currentId, new HitTestEntry(current,
                            new Rect(Math.round(parentBounds.left), Math.round(parentBounds.top), Math.round(parentBounds.right), Math.round(parentBounds.bottom))));
                    return;
                }
                // With no overlap and no clipping, only the root still gets an entry, using
                // whatever tempRegion holds after the failed intersection.
                if (currentId == -1) {
                    regions.add(currentId, new HitTestEntry(current, tempRegion.getBounds()));
                }
            }
        }
    }

    /**
     * True for a merging config or when any key in it has isClearAndSet. An empty key collection
     * is skipped without creating an iterator.
     */
    public static final boolean hasPinnedChildren(LayoutTreeNode layoutTreeNode) {
        SemanticsConfig semanticsConfig = layoutTreeNode.config;
        if (semanticsConfig.isMerging) {
            return true;
        }
        Iterable iterable = (Iterable) semanticsConfig.entries.keySet();
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((SemanticsKey) it.next()).isClearAndSet) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs block with the coroutine context's thread-local state installed and restores it in
     * finally, even if block throws. block gets receiver plus a FrameAwaiter wrapping the caller's
     * continuation, and must take exactly two arguments. Its result, including the suspension
     * marker, is returned unchanged.
     */
    public static final Object withCoroutineFrame(ComposeModifier context, Object receiver, Object countOrElement, TwoArgInvoker block, Continuation frame) {
        Object updateThreadContext = ComposeRuntime.updateThreadContext(context, countOrElement);
        Object result;
        try {
            FrameAwaiter awaiter = new FrameAwaiter(frame, context);
            IntUtils.validateArity(2, block);
            result = block.invoke(receiver, awaiter);
        } finally {
            ComposeRuntime.restoreThreadContext(context, updateThreadContext);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    /**
     * Finds the last value reachable from start in steps of step without passing end. The positive
     * and negative cases use non-negative remainders so negative numbers work. Example: start 1,
     * end 10, step 4 gives 10 - ((2 - 1) mod 4) = 9. Start 10, end 1, step -4 gives 1 + ((2 - 1)
     * mod 4) = 2. Empty ranges return end, and step 0 throws.
     */
    public static final int previousAligned(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endPositive = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int difference = (endPositive - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (difference < 0 ? difference + step : difference);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                int startPositive = startMod < 0 ? startMod + negatedStep : startMod;
                int endMod = end % negatedStep;
                int difference = (startPositive - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
                return (difference < 0 ? difference + negatedStep : difference) + end;
            }
        }
        return end;
    }

    /**
     * Builds a 24-character key from the package name: the name is padded with '0' characters,
     * then cut to 24. Example: 'com.example.app' (15 characters) gets nine '0' characters
     * appended. Names of 24 characters or more are truncated. If reading the name throws, the
     * padding alone forms the key. The method is unsynchronized, but both shown callers hold the
     * class lock.
     */
    public static String getPackageKey(Context context) {
        if (TextUtils.isEmpty(cachedPackageKey)) {
            String packageName = "";
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable th) {
                ExceptionLogger.logException(th);
            }
            cachedPackageKey = (packageName + "0000000000000000000000000000").substring(0, 24);
        }
        return cachedPackageKey;
    }

    /**
     * Encrypts value's default-charset bytes with the package key and the preference key, then
     * Base64-encodes the result. That string is stored under key in the default shared
     * preferences. Encryption failure is reported when value was non-empty, and a null is then
     * written in place of the old entry. apply() writes asynchronously, and a null value is caught
     * and logged by the outer handler.
     */
    public static synchronized void saveEncryptedPreference(Context context, ReportSink reportSink, String key, String value) {
        // The static synchronized method and this block lock the same class monitor, so the
        // repeated acquisition is re-entrant. Readers and writers never interleave.
        synchronized (UiUtils.class) {
            try {
                String packageKey = getPackageKey(context);
                String encoded = null;
                try {
                    encoded = Base64Codec.encode(EmptyStateUi.desEncrypt(packageKey, key, value.getBytes()));
                } catch (Exception unused) {
                }
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encoded)) {
                    CollectionsUtil.report(reportSink, "cp", "TriDesDecryptError", key);
                }
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encoded).apply();
            } catch (Throwable th) {
                ExceptionLogger.logException(th);
            }
        }
    }

    /**
     * Splits type's argument list into one segment per classifier, from the innermost outward.
     * Each classifier takes as many arguments as it has parameters, then the rest passes to its
     * containing classifier. Example: inner with two parameters and arguments [A, B, C] takes [A,
     * B], and its container gets [C] from index 2. Null or error classifiers end the chain with
     * null.
     */
    public static final ViewHolderState buildTypeArguments(AnnotatedType type, Classifier classifier, int index) {
        Classifier outer = null;
        if (classifier != null && !TypeUtils.isError(classifier)) {
            int end = index + classifier.getFormats().size();
            // A classifier for which isReady is false takes every remaining argument and ends the
            // chain. If its own parameter count does not reach exactly the end of the list,
            // throwCycle is called first.
            if (!classifier.isReady()) {
                if (end != type.getArguments().size()) {
                    kotlinBuiltInsUtils.throwCycle(classifier);
                }
                return new ViewHolderState(classifier, type.getArguments().subList(index, type.getArguments().size()), null);
            }
            List subList = type.getArguments().subList(index, end);
            Declaration container = classifier.getContainingDeclaration();
            if (container instanceof Classifier) {
                outer = (Classifier) container;
            }
            return new ViewHolderState(classifier, subList, buildTypeArguments(type, outer, end));
        }
        return null;
    }

    /**
     * Reads the Base64 string stored under domain, with mask as the preference default. It decodes
     * and decrypts the string with the same package key used for writing and builds a
     * default-charset String. It returns null when nothing is stored or decryption fails, and
     * reports the failure when a non-empty value could not be recovered.
     */
    public static synchronized String readEncryptedPreference(Context context, ReportSink reportSink, String domain, String mask) {
        synchronized (UiUtils.class) {
            String decoded = null;
            try {
                String string = PreferenceManager.getDefaultSharedPreferences(context).getString(domain, mask);
                if (!TextUtils.isEmpty(string)) {
                    String packageKey = getPackageKey(context);
                    try {
                        byte[] desDecrypt = EmptyStateUi.desDecrypt(packageKey, domain, Base64Codec.decode(string));
                        decoded = new String(desDecrypt);
                    } catch (Exception unused) {
                    }
                }
                if (!TextUtils.isEmpty(string) && TextUtils.isEmpty(decoded)) {
                    CollectionsUtil.report(reportSink, "cp", "TriDesEncryptError", domain + "," + string);
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
            return decoded;
        }
    }

    /**
     * Returns the classifier's own type parameters. When more are visible from enclosing
     * declarations, it appends wrapped copies of them after the declared ones. A classifier for
     * which isReady is false and that is not inside a callable gets only its declared list.
     */
    public static final List getAllTypeParameters(Classifier classifier) {
        List declared = classifier.getFormats();
        if (!classifier.isReady() && !(classifier.getContainingDeclaration() instanceof CallableDeclaration)) {
            return declared;
        }
        int flags = DescriptorFlags.DEFAULT;
        ClassDescriptorProvider parentGetter = ClassDescriptorProvider.PARENT_GETTER;
        // Walks enclosing declarations, skipping the classifier itself. It keeps those matching
        // IS_CALLABLE and NOT_CONSTRUCTOR and gathers their type parameters in walk order.
        DescriptorSequence parents = SequenceOps.drop(SequenceOps.parentsOf(classifier, parentGetter), 1);
        ParameterSelector isCallable = ParameterSelector.IS_CALLABLE;
        FilteringSequence callables = SequenceOps.filteringSequence(new DirectorySequence(parents, isCallable), ParameterSelector.NOT_CONSTRUCTOR);
        ParameterSelector typeParametersOf = ParameterSelector.TYPE_PARAMETERS;
        List fromFunctions = SequenceOps.toList(new TransformSequence(callables, typeParametersOf, DefaultCollector.ITERATOR));
        // A second walk over the same parents stops at the first ClassDescriptor. That class's
        // type-constructor parameters form the second group, or an empty list when none is found.
        Iterator it = SequenceOps.drop(SequenceOps.parentsOf(classifier, parentGetter), 1).iterator();
        List fromClass;
        Object parent;
        do {
            boolean hasNext = it.hasNext();
            fromClass = null;
            if (!hasNext) {
                parent = null;
                break;
            }
            parent = it.next();
        } while (!(parent instanceof ClassDescriptor));
        TypeConstructorOwner owner = (ClassDescriptor) parent;
        if (owner != null) {
            ParameterizedDescriptor typeConstructor = owner.getTypeConstructor();
            if (typeConstructor != null) {
                fromClass = typeConstructor.getParameters();
            }
        }
        if (fromClass == null) {
            fromClass = EmptyList.a;
        }
        // With nothing extra found, the declared list is returned as is and no wrappers are
        // created.
        if (fromFunctions.isEmpty() && fromClass.isEmpty()) {
            List declaredParameters = classifier.getFormats();
            return declaredParameters;
        }
        ArrayList combined = collections.plus(fromFunctions, fromClass);
        ArrayList captured = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(combined, 10));
        for (TypeParameter typeParameter : (ArrayList<TypeParameter>) combined) {
            int size = declared.size();
            // Every wrapper gets declared.size() as its offset, so the captured parameters are
            // placed after the declared ones.
            captured.add(new CapturedTypeParameter(typeParameter, classifier, size));
        }
        return collections.plus(declared, captured);
    }

    /**
     * Chooses the packed component of center() that lies along the layout's orientation: d for
     * horizontal, e for any other orientation.
     */
    public static final float getMainAxisSize(OrientedBox orientedBox) {
        if (orientedBox.layoutInfo().orientation == Orientation.Horizontal) {
            return Offset.d(orientedBox.center());
        }
        return Offset.e(orientedBox.center());
    }

    /**
     * Unlike resolveThemeColor, this has no default: the attribute is resolved with the view's
     * class name passed along. A resource reference is loaded through getColor, and otherwise the
     * literal data is used.
     */
    public static int resolveViewThemeColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = VectorUtils.resolveThemeAttribute(view.getContext(), attr, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return value.data;
    }

    /**
     * Calls the action stored under SemanticsProperties.a with an empty list for it to fill. It
     * returns the first element only when the callback returns true, and null when the action, its
     * callback or a true result is missing. A callback must add at least one entry before
     * returning true, or get(0) throws.
     */
    public static final TextLayoutInfo getTextLayoutResult(SemanticsConfig config) {
        ArrayList results = new ArrayList<>();
        SemanticsKey key = SemanticsProperties.a;
        Object value = config.entries.get(key);
        SemanticsAction action = (SemanticsAction) (value == null ? null : value);
        if (action != null) {
            Function1 callback = (Function1) action.action;
            if (callback != null && (Boolean) callback.invoke(results)) {
                return (TextLayoutInfo) results.get(0);
            }
        }
        return null;
    }

    /**
     * Builds a scrollable modifier. Bit 0x40 in defaults drops the bring-into-view handler. An
     * overscroll effect is remembered per context and config when a config is provided, and none
     * is used otherwise. The chain gets an axis-specific clip and the effect's modifier before the
     * scroll gesture modifier.
     */
    public static final Modifier scrollableWithOverscroll(Modifier modifier, ScrollTarget state, Orientation orientation, boolean enabled,
            FlingConfig flingBehavior, InteractionTracker interactionSource, BringIntoViewHandler bringIntoView, Composer composer, int defaults) {
        BringIntoViewHandler handler = (defaults & 0x40) != 0 ? null : bringIntoView;
        LocalKey contextLocal = AndroidLocals.LOCAL_CONTEXT;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Context context = (Context) composerImpl.k(contextLocal);
        OverscrollConfig config = (OverscrollConfig) composerImpl.k(OverscrollLocals.LOCAL_CONFIG);
        OverscrollEffect effect;
        if (config != null) {
            composerImpl.S(1586021609);
            // The effect is rebuilt only when the context or config instance changes. Otherwise
            // the cached one survives recomposition, keeping its state.
            boolean invalid = composerImpl.f(context) | composerImpl.f(config);
            Object cached = composerImpl.I();
            remembered: {
                if (!invalid) {
                    Composer.Companion.getClass();
                    if (cached != EmptySentinel.EMPTY) {
                        break remembered;
                    }
                }
                cached = new AndroidOverscroll(context, config);
                composerImpl.c0(cached);
            }
            effect = (AndroidOverscroll) cached;
            composerImpl.q(false);
        } else {
            composerImpl.S(1586120933);
            composerImpl.q(false);
            effect = OverscrollDefaults.NONE;
        }
        Orientation vertical = Orientation.Vertical;
        Modifier clipped = modifier.d(orientation == vertical ? ClipModifiers.VERTICAL : ClipModifiers.HORIZONTAL).d(effect.effectModifier());
        boolean forward;
        // In right-to-left layouts a horizontal scroll runs in reverse (forward false). Vertical
        // scrolling is unaffected by layout direction.
        if ((LayoutDirection) composerImpl.k(UiLocals.LOCAL_LAYOUT_DIRECTION) == LayoutDirection.Rtl && orientation != vertical) {
            forward = false;
        } else {
            forward = true;
        }
        return androidx.compose.foundation.gestures.a.b(clipped, state, orientation, effect, enabled, forward, flingBehavior, interactionSource, handler);
    }

    /**
     * Linear scan of the layout-node-to-holder map for the first key whose b field equals
     * semanticsId. Returns that holder, or null when none matches. Cost grows with the number of
     * held views.
     */
    public static final ViewHolder findViewHolder(ViewsHandler viewsHandler, int semanticsId) {
        Iterator iterator = ((Iterable) viewsHandler.getLayoutNodeToHolder().entrySet()).iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (((LayoutNode) ((Map.Entry) candidate).getKey()).b != semanticsId);
        Map.Entry entry = (Map.Entry) candidate;
        if (entry != null) {
            return (ViewHolder) entry.getValue();
        }
        return null;
    }

    /**
     * Icon button composable. It builds a fixed-size, clipped, filled and clickable box that
     * centers content, and provides a content color that depends on enabled. Colors come from the
     * caller or from defaults cached on the theme's color set. The resolved colors go into the
     * restart lambda, so recomposition reuses them.
     */
    public static final void ToggleIconButton(Function0 onClick, Modifier modifier, boolean enabled, ToggleColors colors, TwoArgInvoker content,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-1142896114);
        int dirty;
        // Dirty bits for onClick and modifier are computed here only when the caller did not
        // supply them in changed.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        // The enabled and colors slots are always marked as unchanged, either 0x580 or 0x180
        // depending on the caller's bits for colors, and 0x6000 adds another fixed slot. Only the
        // content slot is then checked against the composer.
        int fullDirty = ((changed & 0xc00) == 0 ? dirty | 0x580 : dirty | 0x180) | 0x6000;
        if ((0x30000 & changed) == 0) {
            fullDirty |= composerImpl.h(content) ? 131072 : 65536;
        }
        ToggleColors resolved;
        // 74898 is the value where every slot under mask 0x12493 reads unchanged and no forced
        // recompose is requested, so the body is skipped and the given colors are kept for
        // restart.
        if ((0x12493 & fullDirty) == 74898 && composerImpl.z()) {
            composerImpl.N();
            resolved = colors;
        } else {
            composerImpl.P();
            int flags;
            // When bit 0 of changed is set and y() is false, the caller's colors are kept as
            // given.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.N();
                flags = fullDirty & ~0x1c00;
                resolved = colors;
            } else {
                composerImpl.S(-1519621781);
                long contentColor = ((ComposeColor) composerImpl.k(ContentColors.LOCAL)).value;
                ThemeColors themeColors = (ThemeColors) composerImpl.k(ThemeLocals.LOCAL_COLORS);
                resolved = themeColors.iconButtonColors;
                // Default colors are created once per theme color set and stored on it. Their
                // container is unspecified, their content is the current content color, and
                // disabled content is that color at 38% alpha.
                if (resolved == null) {
                    long unspecified = ComposeColor.UNSPECIFIED;
                    long disabledContent = ComposeColor.withAlpha(contentColor, 0.38F);
                    resolved = new ToggleColors(unspecified, contentColor, unspecified, disabledContent);
                    themeColors.iconButtonColors = resolved;
                }
                long currentContent = resolved.contentColor;
                // When the cached content color already matches the current content color, the
                // cached set is reused without allocating.
                if (ComposeColor.same(currentContent, contentColor)) {
                    composerImpl.q(false);
                } else {
                    long disabledContent = ComposeColor.withAlpha(contentColor, 0.38F);
                    long container = resolved.containerColor;
                    long disabledContainer = resolved.disabledContainerColor;
                    // 16L is the packed value of an unspecified color
                    long newContent = contentColor == 16L ? currentContent : contentColor;
                    long newDisabledContent = disabledContent != 16L ? disabledContent : resolved.disabledContentColor;
                    resolved = new ToggleColors(container, newContent, disabledContainer, newDisabledContent);
                    composerImpl.q(false);
                }
                flags = fullDirty & ~0x1c00;
                enabled = true;
            }
            composerImpl.r();
            LocalKey iconButtonLocal = IconButtonLocals.LOCAL;
            // The minimum interactive size is applied before the fixed container size and the
            // clip.
            Modifier minimumSize = modifier.d(MinimumInteractiveModifier.a);
            float containerSize = IconButtonSizes.CONTAINER_SIZE;
            Modifier background = androidx.compose.foundation.a.b(SizeModifiers.clip(androidx.compose.foundation.layout.c.i(minimumSize, containerSize),
                    ThemeShapes.resolve(composerImpl, 5)), enabled ? resolved.containerColor : resolved.disabledContainerColor, BasicShapes.RECTANGLE);
            // The ripple radius is half the container size. Role(0) is the code that
            // accessibilityClassName maps to the button class name.
            Modifier clickable = androidx.compose.foundation.a.d(background, null, Ripples.ripple(54, containerSize / 2, composerImpl, 4), enabled, new Role(0), onClick, 8);
            BoxPolicy boxPolicy = Boxes.measurePolicy(Alignments.CENTER, false);
            int hash = composerImpl.P;
            LocalMap locals = composerImpl.m();
            Modifier boxModifier = rememberModifier(composerImpl, clickable);
            NodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeRuntime.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, locals);
            ViewInteropLambda setHash = ComposeNodeFactories.SET_COMPOSITE_HASH;
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), hash)) {
                MiscUtil.configureTarget(hash, composerImpl, hash, setHash);
            }
            ComposeRuntime.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, boxModifier);
            long tint = enabled ? resolved.contentColor : resolved.disabledContentColor;
            // content sees the tint as its content color. The enabled flag picks between the
            // normal and disabled content colors.
            CharClassifier.provide(ContentColors.LOCAL.provides(new ComposeColor(tint)), content, composerImpl, flags >> 12 & 0x70 | 8);
            composerImpl.q(true);
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new ButtonRestart(onClick, modifier, enabled, resolved, content, changed);
        }
    }

    /**
     * Full-screen launcher layer. It holds an optional bitmap that fades in or out over 500 ms, a
     * translucent scrim box, and a bottom-centred column with an app icon and a progress bar.
     */
    public static final void LauncherBackground(Bitmap bitmap, boolean visible, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-1184109878);
        if ((((composerImpl.h(bitmap) ? 4 : 2) | changed | (composerImpl.g(visible) ? 32 : 16)) & 0x13) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            // The animated alpha target is 1 when visible and 0 otherwise. Reading its value
            // during composition makes this composable recompose on each animation frame.
            AnimatedValue alpha = Animations.animateFloat(visible ? 1.0F : 0.0F, CollectionsUtil.tween(500, 6, null), "launcher-image-alpha", composerImpl, 3072, 20);
            ModifierCompanion modifierCompanion = Modifier.Companion;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
            modifierCompanion.d(fillMaxSize);
            Modifier rootModifier = androidx.compose.foundation.a.a(fillMaxSize, Lambdas.backgroundBrush());
            BoxPolicy boxPolicy = Boxes.measurePolicy(Alignments.TOP_START, false);
            int hash = composerImpl.P;
            LocalMap locals = composerImpl.m();
            Modifier boxModifier = rememberModifier(composerImpl, rootModifier);
            NodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ViewInteropLambda setPolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeRuntime.set(composerImpl, setPolicy, boxPolicy);
            ViewInteropLambda setLocals = ComposeNodeFactories.SET_LOCAL_MAP;
            ComposeRuntime.set(composerImpl, setLocals, locals);
            ViewInteropLambda setHash = ComposeNodeFactories.SET_COMPOSITE_HASH;
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), hash)) {
                MiscUtil.configureTarget(hash, composerImpl, hash, setHash);
            }
            ViewInteropLambda setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeRuntime.set(composerImpl, setModifier, boxModifier);
            composerImpl.S(15737036);
            // The bitmap layer is emitted only when a bitmap is given. It is wrapped in its own
            // group so its presence can change between compositions.
            if (bitmap != null) {
                BitmapImage image = new BitmapImage(bitmap);
                Images.bitmapImage(image, null, CharClassifier.alpha(fillMaxSize, ((Number) alpha.getValue()).floatValue()), composerImpl, 24624);
            }
            composerImpl.q(false);
            // The scrim is drawn above the bitmap at 18% alpha, filling the whole box.
            Boxes.box(androidx.compose.foundation.a.b(fillMaxSize, ComposeColor.withAlpha(AppColors.scrim, 0.18F), BasicShapes.RECTANGLE), composerImpl, 0);
            BoxAlignment bottomCenter = Alignments.BOTTOM_CENTER;
            // The content column is aligned bottom-centre, spans the full width and is padded 36
            // and 54 units.
            Modifier contentBase = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.a.a(modifierCompanion,
                    bottomCenter), 1.0F), 36, 54);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnPolicy column = ColumnPolicies.create(SpacingArrangements.CENTER, centerHorizontally, composerImpl, 54);
            int columnHash = composerImpl.P;
            LocalMap columnLocals = composerImpl.m();
            Modifier columnModifier = rememberModifier(composerImpl, contentBase);
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, setPolicy, column);
            ComposeRuntime.set(composerImpl, setLocals, columnLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), columnHash)) {
                MiscUtil.configureTarget(columnHash, composerImpl, columnHash, setHash);
            }
            ComposeRuntime.set(composerImpl, setModifier, columnModifier);
            Images.painterImage(CharClassifier.painterResource(R.mipmap.pipidonghua_icon, composerImpl, 0), null, androidx.compose.foundation.layout.c.c(modifierCompanion, 72), null,
                    null, 0.0F, composerImpl, 432, 120);
            // A 3-unit-tall, full-width progress bar placed 18 units below the icon, with the
            // outline color at 70% alpha as its track.
            ProgressIndicators.linear(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.a.m(modifierCompanion,
                    0.0F, 18, 0.0F, 0.0F, 13), 1.0F), 3), AppColors.progress, ComposeColor.withAlpha(AppColors.outline, 0.7F), 0, 0.0F, composerImpl, 6);
            composerImpl.q(true);
            composerImpl.q(true);
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new BitmapRestart(bitmap, visible, changed, 2);
        }
    }

    /**
     * Provides content with a new saveable registry held in a saveable holder. The holder is
     * remembered across recreation and keyed by the registry currently provided. The holder's
     * factory is itself remembered, and rebuilt only when that registry instance changes.
     */
    public static final void SaveableContainer(ContentBlock content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(674185128);
        if ((changed & 3) == 2 && composerImpl.z()) {
            composerImpl.N();
        } else {
            Object[] inputs = new Object[1];
            LocalKey registryLocal = SaveableLocals.LOCAL_REGISTRY;
            SaveableRegistry registry = (SaveableRegistry) composerImpl.k(registryLocal);
            inputs[0] = registry;
            ViewInteropLambda saveState = ViewInteropLambda.SAVE_STATE;
            RestoreLambda restore = new RestoreLambda(registry, 1);
            Saver defaultSaver = Savers.AUTO;
            // The saver pairs the shared save function with a restore lambda bound to the current
            // registry.
            Saver saver = new Saver(saveState, 20, restore);
            boolean registryChanged = composerImpl.h(registry);
            Object cached = composerImpl.I();
            remembered: {
                if (!registryChanged) {
                    Composer.Companion.getClass();
                    if (cached != EmptySentinel.EMPTY) {
                        break remembered;
                    }
                }
                cached = new RegistryFactory(registry, 20);
                composerImpl.c0(cached);
            }
            SaveableHolder holder = (SaveableHolder) Saveables.rememberSaveable(inputs, saver, (Function0) cached, composerImpl, 0, 4);
            // The holder replaces the registry local for everything inside content, so nested
            // saveable state is stored through it.
            CharClassifier.provide(registryLocal.provides(holder), Lambdas.rememberLambda(1863926504, new SaveableContent(holder, 11, content), composerImpl), composerImpl, 56);
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new ProvideRestart(content, changed, 3);
        }
    }

    /**
     * Clickable thumbnail chip. It shows a 32-unit rounded box with a fixed ARGB fill, an optional
     * image cropped into it and a border, with a small label below. The selected state changes the
     * border color, the label color and the label weight.
     */
    public static final void ThumbnailChip(ThumbnailOption state, Function0 onClick, Composer composer, int changed) {
        boolean selected = state.selected;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-900501503);
        if (((changed | (composerImpl.f(state) ? 4 : 2) | (composerImpl.h(onClick) ? 32 : 16)) & 0x13) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            ModifierCompanion modifierCompanion = Modifier.Companion;
            float gap = 2;
            Modifier clickable = androidx.compose.foundation.a.e(7, onClick, androidx.compose.foundation.layout.a.j(modifierCompanion, 4, gap), null,
                    false);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnPolicy column = ColumnPolicies.create(SpacingArrangements.TOP, centerHorizontally, composerImpl, 48);
            int hash = composerImpl.P;
            LocalMap locals = composerImpl.m();
            Modifier columnModifier = rememberModifier(composerImpl, clickable);
            NodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ViewInteropLambda setPolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeRuntime.set(composerImpl, setPolicy, column);
            ViewInteropLambda setLocals = ComposeNodeFactories.SET_LOCAL_MAP;
            ComposeRuntime.set(composerImpl, setLocals, locals);
            ViewInteropLambda setHash = ComposeNodeFactories.SET_COMPOSITE_HASH;
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), hash)) {
                MiscUtil.configureTarget(hash, composerImpl, hash, setHash);
            }
            ViewInteropLambda setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeRuntime.set(composerImpl, setModifier, columnModifier);
            // Corners of 16 on a 32-unit box meet, so the shape is fully rounded.
            RoundedShape shape = CornerShapes.uniformCorners(16);
            Modifier circle = androidx.compose.foundation.a.b(SizeModifiers.clip(androidx.compose.foundation.layout.c.i(modifierCompanion, 32), shape),
                    ColorFactory.fromArgb(4292532954L), BasicShapes.RECTANGLE);
            float borderWidth = 1;
            // Padding equal to the border width keeps the image inside the 1-unit border instead
            // of under it.
            Modifier framed = androidx.compose.foundation.layout.a.i(withBorder(circle, borderWidth, selected ? AppColors.highlight : ColorFactory.fromArgb(4292532954L), shape), borderWidth);
            BoxPolicy boxPolicy = Boxes.measurePolicy(Alignments.CENTER, false);
            int boxHash = composerImpl.P;
            LocalMap boxLocals = composerImpl.m();
            Modifier boxModifier = rememberModifier(composerImpl, framed);
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, setPolicy, boxPolicy);
            ComposeRuntime.set(composerImpl, setLocals, boxLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), boxHash)) {
                MiscUtil.configureTarget(boxHash, composerImpl, boxHash, setHash);
            }
            ComposeRuntime.set(composerImpl, setModifier, boxModifier);
            composerImpl.S(1744243686);
            // The image request is made only for non-blank sources. Otherwise the box shows just
            // its fill.
            if (!TextChecks.isBlank(state.imageSource)) {
                String imageSource = state.imageSource;
                AsyncImages.image(imageSource, null, SizeModifiers.clip(androidx.compose.foundation.layout.c.c, shape), ScaleModes.CROP, composerImpl, 1572912, 4024);
            }
            composerImpl.q(false);
            composerImpl.q(true);
            ComposeRuntime.spacer(composerImpl, androidx.compose.foundation.layout.c.c(modifierCompanion, gap));
            String label = state.label;
            long textColor;
            if (selected) {
                textColor = AppColors.highlight;
            } else {
                textColor = ComposeColor.DEFAULT_CONTENT;
            }
            long fontSize = TextSizes.toSp(9);
            FontWeight weight = selected ? FontWeight.f : FontWeight.d;
            TextKt.b(label, null, textColor, fontSize, weight, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, 3072, 3120, 120786);
            composerImpl.q(true);
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new OptionRestart(state, onClick, changed, 16);
        }
    }

    /**
     * Card composable. Only profileLabel's dirty bits are computed; 0x6d80 marks the remaining
     * slots unchanged, so the skip decision depends on the label and the caller's bits. The card
     * shows fixed literal strings rather than the title, subtitle and badge arguments, and those
     * literals are what the restart lambda receives.
     */
    public static final void ExportProfileCard(String profileLabel, Modifier modifier, String title, String subtitle, String badge, Function0 onClick,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-790551657);
        int dirty = changed | (composerImpl.f(profileLabel) ? 4 : 2) | 0x6d80;
        String resolvedTitle;
        String resolvedSubtitle;
        String resolvedBadge;
        if ((0x12493 & dirty) == 74898 && composerImpl.z()) {
            composerImpl.N();
            resolvedTitle = title;
            resolvedSubtitle = subtitle;
            resolvedBadge = badge;
        } else {
            Modifier fullWidth = androidx.compose.foundation.layout.c.b(modifier, 1.0F);
            float corner = Dimens.cardCorner;
            Modifier clipped = SizeModifiers.clip(fullWidth, CornerShapes.uniformCorners(corner));
            long surface = AppColors.surface;
            RectShape rectangle = BasicShapes.RECTANGLE;
            Modifier card = withBorder(androidx.compose.foundation.a.b(clipped, surface, rectangle), 1, AppColors.outline, CornerShapes.uniformCorners(corner));
            // Click handling is added only when onClick is non-null. The 16 by 14 padding is
            // applied after it, so the padded area is also clickable.
            Modifier padded = androidx.compose.foundation.layout.a.j(onClick != null
                    ? androidx.compose.foundation.a.e(7, onClick, card, null, false) : card, 16, 14);
            AlignmentArrangement cardSpacing = SpacingArrangements.spacedBy(10);
            HorizontalAlignment start = Alignments.START;
            ColumnPolicy column = ColumnPolicies.create(cardSpacing, start, composerImpl, 6);
            int hash = composerImpl.P;
            LocalMap locals = composerImpl.m();
            Modifier columnModifier = rememberModifier(composerImpl, padded);
            NodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ViewInteropLambda setPolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeRuntime.set(composerImpl, setPolicy, column);
            ViewInteropLambda setLocals = ComposeNodeFactories.SET_LOCAL_MAP;
            ComposeRuntime.set(composerImpl, setLocals, locals);
            ViewInteropLambda setHash = ComposeNodeFactories.SET_COMPOSITE_HASH;
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), hash)) {
                MiscUtil.configureTarget(hash, composerImpl, hash, setHash);
            }
            ViewInteropLambda setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeRuntime.set(composerImpl, setModifier, columnModifier);
            long primary = AppColors.textPrimary;
            long titleSize = TextSizes.toSp(16);
            FontWeight bold = FontWeight.f;
            TextKt.b("\u5bfc\u51fa\u8bbe\u7f6e", null, primary, titleSize, bold, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, 200070,
                    3120, 120786);
            resolvedTitle = "\u5bfc\u51fa\u8bbe\u7f6e";
            ModifierCompanion modifierCompanion = Modifier.Companion;
            Modifier rowBase = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0F);
            HorizontalArrangement spaceBetween = SpacingArrangements.SPACE_BETWEEN;
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowPolicy row = RowPolicies.create(spaceBetween, centerVertically, composerImpl, 54);
            int rowHash = composerImpl.P;
            LocalMap rowLocals = composerImpl.m();
            Modifier rowModifier = rememberModifier(composerImpl, rowBase);
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, setPolicy, row);
            ComposeRuntime.set(composerImpl, setLocals, rowLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), rowHash)) {
                MiscUtil.configureTarget(rowHash, composerImpl, rowHash, setHash);
            }
            ComposeRuntime.set(composerImpl, setModifier, rowModifier);
            if (!(1.0F > 0.0)) {
                String message = Strings.join("invalid weight ", "; must be greater than zero", 1.0F);
                throw new IllegalArgumentException(message.toString());
            }
            LayoutWeightElement weightElement = new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE,
                    true);
            // The label column has weight 1, so it takes the row's remaining width and pushes the
            // badge pill to the end.
            ColumnPolicy labelColumn = ColumnPolicies.create(SpacingArrangements.spacedBy(4), start, composerImpl, 6);
            int labelHash = composerImpl.P;
            LocalMap labelLocals = composerImpl.m();
            Modifier labelModifier = rememberModifier(composerImpl, weightElement);
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, setPolicy, labelColumn);
            ComposeRuntime.set(composerImpl, setLocals, labelLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), labelHash)) {
                MiscUtil.configureTarget(labelHash, composerImpl, labelHash, setHash);
            }
            ComposeRuntime.set(composerImpl, setModifier, labelModifier);
            TextKt.b(profileLabel, null, primary, TextSizes.toSp(18), bold, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl,
                    dirty & 0xe | 0x30d80, 3120, 120786);
            TextKt.b("\u6309\u753b\u5e03\u6bd4\u4f8b\u5bfc\u51fa", null, AppColors.textSecondary, TextSizes.toSp(12), null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, composerImpl, 3462, 3120, 120818);
            composerImpl.q(true);
            // A corner size of 999 exceeds any realistic pill height, so the ends are fully
            // rounded. The fill is the accent color at 12% alpha.
            Modifier pill = androidx.compose.foundation.a.b(SizeModifiers.clip(modifierCompanion, CornerShapes.uniformCorners(999)), ComposeColor.withAlpha(AppColors.accent, 0.12F), rectangle);
            float dotSize = 7;
            Modifier pillPadded = androidx.compose.foundation.layout.a.j(pill, 12, dotSize);
            RowPolicy pillRow = RowPolicies.create(SpacingArrangements.spacedBy(6), centerVertically, composerImpl, 54);
            int pillHash = composerImpl.P;
            LocalMap pillLocals = composerImpl.m();
            Modifier pillModifier = rememberModifier(composerImpl, pillPadded);
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.f0();
            }
            ComposeRuntime.set(composerImpl, setPolicy, pillRow);
            ComposeRuntime.set(composerImpl, setLocals, pillLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), pillHash)) {
                MiscUtil.configureTarget(pillHash, composerImpl, pillHash, setHash);
            }
            ComposeRuntime.set(composerImpl, setModifier, pillModifier);
            Modifier dot = androidx.compose.foundation.layout.c.i(modifierCompanion, dotSize);
            // The dot painter has no inputs, so it is created once on first composition and then
            // reused from the slot.
            composerImpl.S(1849434622);
            Object cached = composerImpl.I();
            Composer.Companion.getClass();
            if (cached == EmptySentinel.EMPTY) {
                cached = new DotPainter(1);
                composerImpl.c0(cached);
            }
            Function1 drawDot = (Function1) cached;
            composerImpl.q(false);
            Canvases.canvas(dot, drawDot, composerImpl, 54);
            TextKt.b("\u53ef\u8c03\u6574", null, AppColors.textMuted, TextSizes.toSp(12), FontWeight.e, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                    200070, 0, 131026);
            // Closes the pill row, the header row and the outer card column, in the reverse of the
            // order they were opened.
            composerImpl.q(true);
            composerImpl.q(true);
            composerImpl.q(true);
            resolvedBadge = "\u53ef\u8c03\u6574";
            resolvedSubtitle = "\u6309\u753b\u5e03\u6bd4\u4f8b\u5bfc\u51fa";
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new ProfileCardRestart(profileLabel, modifier, resolvedTitle, resolvedSubtitle, resolvedBadge, onClick, changed);
        }
    }

    /**
     * Shows a modal bottom sheet whose content lambda receives both lists and both selection
     * callbacks. The dirty mask 0x2493 compared with 9362 checks only the four list and callback
     * slots; onDismiss is passed straight to the sheet.
     */
    public static final void ResolutionPickerSheet(ArrayList resolutions, ArrayList frameRates, Function1 onSelectResolution, Function1 onSelectFrameRate,
            Function0 onDismiss, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-81815541);
        if (((changed | (composerImpl.h(resolutions) ? 4 : 2) | (composerImpl.h(frameRates) ? 32 : 16) | (composerImpl.h(onSelectResolution) ? 256 : 128)
                | (composerImpl.h(onSelectFrameRate) ? 2048 : 1024)) & 0x2493) == 9362 && composerImpl.z()) {
            composerImpl.N();
        } else {
            ModalSheets.bottomSheet(onDismiss, null, null, 0.0F, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    Lambdas.rememberLambda(-972618930, new PickerContent(resolutions, onSelectResolution, frameRates, onSelectFrameRate, 2), composerImpl), composerImpl, 6, 4094);
        }
        ScopeUpdateRecord scope = composerImpl.s();
        if (scope != null) {
            scope.snapshot = new PickerRestart(resolutions, frameRates, onSelectResolution, onSelectFrameRate, onDismiss, changed, 1);
        }
    }

    /**
     * Escapes double quote, backslash, backspace, tab, newline, form feed and carriage return with
     * their two-character JSON forms. Other control characters and all non-ASCII text pass through
     * unchanged. Example: a"b followed by a newline becomes a\"b\n. Surrounding quotes are not
     * added.
     */
    public static final String escapeJson(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (charAt != '\f') {
                if (charAt != '\r') {
                    if (charAt != '"') {
                        if (charAt != '\\') {
                            switch (charAt) {
                                case '\b':
                                    builder.append("\\b");
                                    break;
                                case '\t':
                                    builder.append("\\t");
                                    break;
                                case '\n':
                                    builder.append("\\n");
                                    break;
                                default:
                                    builder.append(charAt);
                                    break;
                            }
                        } else {
                            builder.append("\\\\");
                        }
                    } else {
                        builder.append("\\\"");
                    }
                } else {
                    builder.append("\\r");
                }
            } else {
                builder.append("\\f");
            }
        }
        return builder.toString();
    }

    /**
     * Asks the layout for the cursor at the offset mapped into transformed text, or uses ZERO when
     * there is no layout. It returns a rect one cursor-width wide. In right-to-left mode the
     * horizontal span is mirrored against width. Example: width 200, left 50, cursor width 2 gives
     * 148 to 150 when rtl and 50 to 52 otherwise.
     */
    public static final Bounds cursorRect(PxDensity density, int offset, MappedText text, TextLayoutInfo layout, boolean rtl, int width) {
        Bounds bounds;
        if (layout != null) {
            bounds = layout.getCursorRect(text.mapping.toTransformed(offset));
        } else {
            bounds = Bounds.ZERO;
        }
        float left = bounds.left;
        int cursorWidth = density.roundToPx(CursorDefaults.WIDTH);
        float start = rtl ? width - left - cursorWidth : left;
        float end = rtl ? width - left : cursorWidth + left;
        float top = bounds.top;
        float bottom = bounds.bottom;
        return new Bounds(start, top, end, bottom);
    }

    /**
     * Searches the first size entries, which must be sorted ascending. It returns the index of a
     * match, or the bitwise complement of the insertion point. Example: [10, 20, 30] searching 25
     * ends with low 2 and returns ~2 = -3. The unsigned shift keeps the midpoint correct even if
     * low + high overflows int.
     */
    public static final int binarySearch(long value, int size, long[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /**
     * Int version of the same search, with arguments in array, size, value order unlike the long
     * overload. It returns the same index or complemented insertion point.
     */
    public static final int binarySearch(int[] array, int size, int value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /**
     * Abstract reflection lookups that each concrete subclass must provide. The static members
     * here do not call them.
     */
    public abstract Constructor findConstructor(Class type);

    public abstract String[] findNames(Class type);

    public abstract boolean supports(Class type);

    public abstract void addFakeOverride(ClassMember member);

    public abstract void reportConflict(ClassMember first, ClassMember second);

    public abstract Method findAccessor(Class type, Field field);
}
