/*
 * Collects unrelated static helpers: a state-to-index table, two float formulas, null-checking
 * wrappers around inflation, view creation, bundle reads and property references, and small
 * string, buffer, map and log builders. The methods keep no state of their own, so call order does
 * not matter. Several String parameters of the checking wrappers serve only as names in the
 * null-check message.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

import com.destroflyer.jme3.effekseer.effekseertest.TestParticleEffectInfo;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;

import java.nio.FloatBuffer;
import java.util.TreeMap;

import org.slf4j.Logger;

public abstract class StringFormatUtils {

    /**
     * States 2 through 24 map to state minus 2 (10 gives 8, 24 gives 22), and state 1 gives -1.
     * Any other value reaches throw null, which raises a NullPointerException.
     */
    public static int mapToIndex(int state) {
        switch (state) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
            case 10:
                return 8;
            case 11:
                return 9;
            case 12:
                return 10;
            case 13:
                return 11;
            case 14:
                return 12;
            case 15:
                return 13;
            case 16:
                return 14;
            case 17:
                return 15;
            case 18:
                return 16;
            case 19:
                return 17;
            case 20:
                return 18;
            case 21:
                return 19;
            case 22:
                return 20;
            case 23:
                return 21;
            case 24:
                return 22;
            case 1:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Multiplies the progress view's distance per millisecond by value and scale. Example: value
     * 200 and scale 0.5 give 100 times that per-millisecond distance.
     */
    public static float scaleDistance(float value, float scale) {
        return VideoEditProgressView.getDistanceOneMillis() * value * scale;
    }

    /**
     * Example: base 10, factor 2, target 30 and scale 0.5 give (30 - 20) * 0.5 = 5.
     */
    public static float computeOffset(float base, float factor, float target, float scale) {
        return (target - base * factor) * scale;
    }

    /**
     * id is only the name reported if the inflater is null. The inflater comes from the view
     * group's context.
     */
    public static LayoutInflater inflateLayout(ViewGroup viewGroup, String id) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, id);
        return inflater;
    }

    /**
     * Only target is checked for null, reported as fieldName. The ImageView is built on context,
     * which need not be target.
     */
    public static ImageView createImageView(Context target, String fieldName, Context context) {
        Intrinsics.checkNotNullParameter(target, fieldName);
        return new ImageView(context);
    }

    /**
     * Wraps the class, name, signature string and flags into a PropertyReference1Impl and lets the
     * factory produce the KProperty1.
     */
    public static kotlin.reflect.KProperty1 createRequest(Class dataClass, String dataJson, String id, int type, kotlin.jvm.internal.ReflectionFactory factory) {
        return factory.property1(new kotlin.jvm.internal.PropertyReference1Impl(dataClass, dataJson, id, type));
    }

    /**
     * bundle and default_ must be non-null, reported as fieldName and key. The value under tag is
     * returned, and default_ is never returned, so a missing tag gives null.
     */
    public static Object getBundleValue(Bundle bundle, String fieldName, String default_, String key, String tag) {
        Intrinsics.checkNotNullParameter(bundle, fieldName);
        Intrinsics.checkNotNullParameter(default_, key);
        return bundle.get(tag);
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendClassName(Class clazz, String prefix) {
        return new StringBuilder(prefix).append(clazz).toString();
    }

    /**
     * length is the begin index, and start + end is the end index. Example: "abcdef" with length
     * 1, start 2 and end 1 returns substring(1, 3) = "bc". Indices out of range throw
     * StringIndexOutOfBoundsException.
     */
    public static String substringChecked(String str, int start, int end, int length, String ctxTag) {
        String substring = str.substring(length, start + end);
        Intrinsics.checkNotNullExpressionValue(substring, ctxTag);
        return substring;
    }

    public static String appendClassOf(StringBuilder builder, Object instance) {
        builder.append(instance.getClass());
        return builder.toString();
    }

    public static String appendChar(StringBuilder builder, String prefix, char c) {
        builder.append(prefix);
        builder.append(c);
        return builder.toString();
    }

    /**
     * prefix is appended after value, so value 5 with "ms" adds "5ms".
     */
    public static String appendLong(StringBuilder builder, String prefix, long value) {
        builder.append(value);
        builder.append(prefix);
        return builder.toString();
    }

    /**
     * Example: 3, 7, "[", "..", "]" build "[3..7]". The builder is returned without toString, so
     * callers can keep appending.
     */
    public static StringBuilder buildFiveParts(int startIndex, int endIndex, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(startIndex).append(middle).append(endIndex).append(suffix);
    }

    public static StringBuilder buildThreeParts(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder formatLongParts(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder concatTwo(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    /**
     * x and y go into buffer and z goes into next, which is returned. Each put advances its own
     * buffer's position by one.
     */
    public static FloatBuffer putFloats(FloatBuffer buffer, float x, float y, FloatBuffer next, float z) {
        buffer.put(x).put(y);
        return next.put(z);
    }

    /**
     * Any earlier entry for key is replaced by the new effect info.
     */
    public static void putQualityInfo(int quality, TreeMap map, String key) {
        map.put(key, TestParticleEffectInfo.builder().quality(quality).build());
    }

    public static void appendColumnName(DBNameResolver resolver, ColumnName colName, StringBuilder builder, String suffix) {
        builder.append(resolver.getColumnName(colName));
        builder.append(suffix);
    }

    public static void logConcat(String prefix, String text, Logger logger) {
        logger.info(new StringBuilder(prefix).append(text).toString());
    }

    /**
     * sb is changed in place, so the caller's builder keeps the appended value after logging.
     */
    public static void logBuilderValue(StringBuilder sb, int value, Logger logger) {
        sb.append(value);
        logger.info(sb.toString());
    }

    /**
     * Appends the color's text, or the raw number if the reflective call fails, and only then
     * prefix, so prefix ends up after the value.
     */
    public static void appendFormattedTime(StringBuilder builder, String prefix, long timeMs) {
        // timeMs is a packed Compose color; its text is Color.toString (a Kotlin name Java cannot spell)
        try { builder.append(androidx.compose.ui.graphics.Color.class.getMethod("toString-impl", long.class).invoke(null, timeMs)); } catch (ReflectiveOperationException e) { builder.append(timeMs); }
        builder.append(prefix);
    }

    /**
     * Codes 1 to 3 give NONE, ADDING and REMOVING. Any other code returns the text "null", not a
     * null reference.
     */
    public static String stateName(int state) {
        if (state == 1) return "NONE";
        if (state == 2) return "ADDING";
        if (state != 3) return "null";
        return "REMOVING";
    }
}
