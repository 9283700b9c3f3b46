/*
 * Groups unrelated static helpers that keep no state: code-to-name lookups and their number
 * mappings, small float and hash arithmetic, list access from the end, StringBuilder joins, and
 * thin wrappers that fill maps or bundles, build callback calls or log joined text. The lookups
 * differ on bad input: some return the text "null", others throw.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack;
import com.alnedex.android.direct.service.api.params.util.SpecLinkedHashMapProxy;
import com.jme3.math.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;

public abstract class InlineHelpers {
    /**
     * Maps 1 to 9 to a name whose digits match toFormatOffset for the same index, e.g. 3 gives
     * Format4 and offset 4; any other index returns the four-letter text "null", not a null
     * reference.
     */
    public static String formatName(int index) {
        String result = "null";
        switch (index) {
            case 1:
                result = "Format0";
                break;
            case 2:
                result = "Format2";
                break;
            case 3:
                result = "Format4";
                break;
            case 4:
                result = "Format6";
                break;
            case 5:
                result = "Format8";
                break;
            case 6:
                result = "Format10";
                break;
            case 7:
                result = "Format12";
                break;
            case 8:
                result = "Format13";
                break;
            case 9:
                result = "Format14";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Codes 1 to 4 map to names; anything else returns the text "null".
     */
    public static String memberKindName(int kind) {
        String str;
        switch (kind) {
            case 1:
                str = "DECLARATION";
                break;
            case 2:
                str = "FAKE_OVERRIDE";
                break;
            case 3:
                str = "DELEGATION";
                break;
            case 4:
                str = "SYNTHESIZED";
                break;
            default:
                str = "null";
                break;
        }
        return str;
    }

    /**
     * Maps a type name to 1 to 11 in the order checked, comparing case-sensitively, e.g. "ID"
     * gives 3. A null name throws NullPointerException and an unknown one throws
     * IllegalArgumentException naming org.jdom2.AttributeType.
     */
    public static int attributeTypeOrdinal(String oldTypeName) {
        int ret = 0;
        if (oldTypeName == null) {
            throw new NullPointerException("Name is null");
        }
        if (oldTypeName.equals("UNDECLARED")) {
            ret = 1;
        } else if (oldTypeName.equals("CDATA")) {
            ret = 2;
        } else if (oldTypeName.equals("ID")) {
            ret = 3;
        } else if (oldTypeName.equals("IDREF")) {
            ret = 4;
        } else if (oldTypeName.equals("IDREFS")) {
            ret = 5;
        } else if (oldTypeName.equals("ENTITY")) {
            ret = 6;
        } else if (oldTypeName.equals("ENTITIES")) {
            ret = 7;
        } else if (oldTypeName.equals("NMTOKEN")) {
            ret = 8;
        } else if (oldTypeName.equals("NMTOKENS")) {
            ret = 9;
        } else if (oldTypeName.equals("NOTATION")) {
            ret = 10;
        } else if (oldTypeName.equals("ENUMERATION")) {
            ret = 11;
        } else {
            throw new IllegalArgumentException("No enum constant org.jdom2.AttributeType.".concat(oldTypeName));
        }
        return ret;
    }

    /**
     * Companion to formatName: 1 gives 0, 2 to 7 give twice the index minus 2, and 8 and 9 give 13
     * and 14. Any other index throws NullPointerException, since throw null raises one.
     */
    public static int toFormatOffset(int index) {
        int result = 0;
        switch (index) {
            case 1:
                result = 0;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 6;
                break;
            case 5:
                result = 8;
                break;
            case 6:
                result = 10;
                break;
            case 7:
                result = 12;
                break;
            case 8:
                result = 13;
                break;
            case 9:
                result = 14;
                break;
            default:
                throw null;
        }
        return result;
    }

    /**
     * Multiplies first, then adds: value 2, scale 3, factor 0.5 and offset 1 give 4.
     */
    public static float scaleAndOffset(float value, float scale, float factor, float offset) {
        return (value * scale * factor) + offset;
    }

    // Same as (Boolean.hashCode(flag) + base) * multiplier
    public static int combineHash(int base, int multiplier, boolean flag) {
        // Example: base 0, multiplier 31 and flag true give 1231 * 31 = 38161; int overflow wraps
        // silently.
        return flag ? ((base + 1231) * multiplier) : ((base + 1237) * multiplier);
    }

    /**
     * Returns a new Bundle holding a single int under key; value comes before key in the
     * parameters.
     */
    public static Bundle bundleOfInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /**
     * Hands a fresh fq4 to receiver.c0 and returns that same instance, so whatever c0 does to it
     * is visible to the caller.
     */
    public static fq4 newFromReceiver(g41 receiver) {
        fq4 created = new fq4();
        receiver.c0(created);
        return created;
    }

    /**
     * Compares the absolute difference with tolerance: negative when closer, zero when exactly
     * equal, positive otherwise; 1.0 and 1.2 with tolerance 0.5 give a negative result.
     */
    public static int compareDeltaWithin(float first, float second, float tolerance) {
        return Float.compare(Math.abs(first - second), tolerance);
    }

    /**
     * Passes a new Vector3f made from x, y and z as the second argument to capsule.readSavable
     * under name.
     */
    public static ce6 readVector3f(float x, float y, float z, e93 capsule, String name) {
        return capsule.readSavable(name, new Vector3f(x, y, z));
    }

    /**
     * Adds key and value to the proxy's spec, takes its target map, fails through Intrinsics with
     * message if that map is null, then gives the map to callBack and builds the call.
     */
    public static w47 buildSpecCall(int value, SpecLinkedHashMapProxy proxy, String key, String message, CommonHttpStatefulCallBack callBack) {
        LinkedHashMap target = proxy.putSpec(key, value).getTarget();
        Intrinsics.checkNotNullExpressionValue(target, message);
        return callBack.withArg(target).buildCallerCallBack();
    }

    /**
     * Only checkedMap is null-checked; args is what callBack receives, so the two may be different
     * maps.
     */
    public static w47 buildMapCall(LinkedHashMap checkedMap, String message, CommonHttpStatefulCallBack callBack, LinkedHashMap args) {
        Intrinsics.checkNotNullExpressionValue(checkedMap, message);
        return callBack.withArg(args).buildCallerCallBack();
    }

    /**
     * Offset counts from the end: 1 gives the last element; 0, or an offset larger than the size,
     * throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /**
     * Values 1 to 3 map to names; any other value returns the text "null".
     */
    public static String overflowName(int i) {
        String result = "null";
        switch (i) {
            case 1:
                result = "SUSPEND";
                break;
            case 2:
                result = "DROP_OLDEST";
                break;
            case 3:
                result = "DROP_LATEST";
                break;
        }
        return result;
    }

    /**
     * Same rule as getFromEnd, with the parameters in the other order.
     */
    public static Object getFromEndArrayList(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Output order differs from parameter order: (3, "a", "b") gives "ab3".
     */
    public static String concatWithInt(int value, String first, String second) {
        return first + second + value;
    }

    /**
     * Like the other append helpers here, it changes the caller's builder and returns its whole
     * content, not only the appended part.
     */
    public static String appendRecyclerViewText(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.C());
        return builder.toString();
    }

    public static String appendClassName(j36 lookup, Class cls, StringBuilder builder) {
        builder.append(lookup.b(cls));
        return builder.toString();
    }

    public static String concat2(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Fails through Intrinsics with message when value is null; otherwise value is dropped and a
     * new empty builder is returned.
     */
    public static StringBuilder newBuilderAfterCheck(String value, String message) {
        Intrinsics.checkNotNullExpressionValue(value, message);
        return new StringBuilder();
    }

    /**
     * Prefix "id=" and value 7 give "id=7", which is passed to wm.f0 along with label.
     */
    public static void logWithPrefix(int value, String prefix, String label) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        wm.f0(label, builder.toString());
    }

    /**
     * Values are autoboxed to Integer; if both keys are equal, the second value replaces the
     * first.
     */
    public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * Text is prefix, value, middle and suffix in that order, e.g. "n=", 2, " of ", "3" gives "n=2
     * of 3".
     */
    public static void logInfoParts(String prefix, int value, String middle, String suffix, Logger logger) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(middle);
        builder.append(suffix);
        logger.info(builder.toString());
    }

    public static void logConcat(String prefix, String suffix, String label) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(suffix);
        wm.f0(label, builder.toString());
    }

    /**
     * Unlike the other append helpers it returns nothing, so the caller reads the builder
     * afterwards.
     */
    public static void appendFour(StringBuilder builder, int value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Builds the message in the caller's builder and passes it to vr8.Z; if that returns, throw
     * null raises NullPointerException, so this method never returns normally.
     */
    public static void appendAndFail(StringBuilder builder, int value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        vr8.Z(builder.toString());
        throw null;
    }

    /**
     * Maps 1 to 9 to alignment names, with 1 also giving NONE; any other value throws
     * NullPointerException, so the initial NONE is returned only through case 1.
     */
    public static String alignmentName(int alignment) {
        String result = "NONE";
        switch (alignment) {
            case 1:
                result = "NONE";
                break;
            case 2:
                result = "LEFT";
                break;
            case 3:
                result = "TOP";
                break;
            case 4:
                result = "RIGHT";
                break;
            case 5:
                result = "BOTTOM";
                break;
            case 6:
                result = "BASELINE";
                break;
            case 7:
                result = "CENTER";
                break;
            case 8:
                result = "CENTER_X";
                break;
            case 9:
                result = "CENTER_Y";
                break;
            default:
                throw null;
        }
        return result;
    }
}
