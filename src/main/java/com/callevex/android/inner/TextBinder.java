/*
 * Collection of independent static helpers with no shared state. They map int codes to
 * layout-state and JSON token names and combine small integers and floats arithmetically. They
 * also build strings, throw NullPointerException with a trimmed stack trace when a flag is zero,
 * write log lines, and wrap single calls to reflection, triangulation, composer, resource and
 * stream APIs.
 */
package com.callevex.android.inner;

import android.net.Uri;
import android.widget.TextView;

import com.jme3.app.state.MjpegFileWriter;
import com.tencent.mm.opensdk.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.slf4j.Logger;

public abstract class TextBinder {
    /**
     * Codes 1 to 5 map to names; any other value returns the literal text "null", not a null
     * reference.
     */
    public static String layoutStateName(int i) {
        if (i == 1) {
            return "Measuring";
        }
        if (i == 2) {
            return "LookaheadMeasuring";
        }
        if (i == 3) {
            return "LayingOut";
        }
        if (i == 4) {
            return "LookaheadLayingOut";
        }
        if (i == 5) {
            return "Idle";
        }
        return "null";
    }

    /**
     * Codes 1 and 2 give false and codes 3 and 4 give true. Every other code, including 5, reaches
     * throw null and raises a NullPointerException.
     */
    public static boolean isLayingOut(int i) {
        if (i == 1 || i == 2) {
            return false;
        }
        if (i == 3 || i == 4) {
            return true;
        }
        throw null;
    }

    public static float multiplyAddSum(float f, float f2, float f3, float f4, float f5, float f6) {
        // For example, f..f6 = 2, 3, 1, 4, 5, 6 gives (2*3+1)*4 + 5 + 6 = 39.
        return (f * f2 + f3) * f4 + f5 + f6;
    }

    public static int hashCombineInt(int i, int i2, int i3) {
        // Integer.hashCode(i) is i itself, so (7, 3, 31) gives (7+3)*31 = 310, and overflow wraps.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static int scaleDifference(int i, int i2, int i3, int i4) {
        // For example, (10, 4, 3, 2) gives (10-4)*3 + 2 = 20.
        return ((i - i2) * i3) + i4;
    }

    public static int hashCombineLong(int i, int i2, long j) {
        // Long.hashCode XORs the high and low halves, so a small non-negative j hashes to itself:
        // (1, 31, 5) gives (5+1)*31 = 186.
        return (Long.hashCode(j) + i) * i2;
    }

    public static PropertyHandle propertyReference(Class cls, String str, String str2, int i, ReflectionProvider provider) {
        // Bundles the class, the two strings and the int into a ReflectiveProperty and lets the
        // provider build the handle.
        return provider.createProperty(new ReflectiveProperty(cls, str, str2, i));
    }

    public static PointNode insertPoint(float f, float f2, Triangulation triangulation) {
        return triangulation.insertPoint(new PointNode(f, f2));
    }

    public static Object getAfterCheck(HashMap hashMap, Uri uri, Uri uri2) {
        StateChecks.checkState(hashMap.containsKey(uri));
        return hashMap.get(uri2);
    }

    /**
     * For example, (3, 4, "w=", ", h=") gives "w=3, h=4".
     */
    public static String formatTwoInts(int i, int i2, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * For example, (7, "[", "]") gives "[7]".
     */
    public static String formatInt(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    public static String formatLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Appending a Class object writes its toString, which is "class " or "interface " followed by
     * the name; str goes after it.
     */
    public static String appendClassName(Object obj, StringBuilder sb, String str) {
        sb.append(obj.getClass());
        sb.append(str);
        return sb.toString();
    }

    public static String appendInt(StringBuilder sb, int i) {
        sb.append(Integer.toString(i));
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder buildMessage(String prefix, String first, String middle, int value, String suffix) {
        return new StringBuilder(prefix)
                .append(first)
                .append(middle)
                .append(value)
                .append(suffix);
    }

    /**
     * Returns quietly for any non-zero value. Zero throws a message-less NullPointerException
     * whose stack trace is trimmed with Preconditions' class name.
     */
    public static void throwNullIfZero(int i) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException();
            Preconditions.sanitizeStackTrace(nullPointerException, Preconditions.class.getName());
            throw nullPointerException;
        }
    }

    public static void packEach(int i, int i2, int i3, int i4, int i5) {
        // Each packed result is discarded.
        AppUtils.toLongPacked(i);
        AppUtils.toLongPacked(i2);
        AppUtils.toLongPacked(i3);
        AppUtils.toLongPacked(i4);
        AppUtils.toLongPacked(i5);
    }

    public static void startGroupAndRecord(int i, GroupComposer composer, int i2, ViewInteropLambda viewInteropLambda) {
        // The group is started before the value is recorded into it at i2.
        composer.startGroup(i);
        composer.recordValue(i2, viewInteropLambda);
    }

    /**
     * Same zero test as throwNullIfZero, but the message is built from the parameter name str.
     */
    public static void throwParameterIsNull(int i, String str) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(Preconditions.parameterIsNullMessage(str));
            Preconditions.sanitizeStackTrace(nullPointerException, Preconditions.class.getName());
            throw nullPointerException;
        }
    }

    public static void setStringText(ResourceUtils2 resources, int i, TextView textView) {
        // getClass dereferences resources, so a null resources throws here before the static
        // getString call.
        resources.getClass();
        textView.setText(ResourceUtils2.getString(i));
    }

    public static void writeSwappedInt(ByteArrayOutputStream byteArrayOutputStream, int i) throws IOException {
        // The int is byte-swapped first, then turned into bytes and written.
        byteArrayOutputStream.write(MjpegFileWriter.intBytes(MjpegFileWriter.swapInt(i)));
    }

    public static void logError(Exception exc, StringBuilder sb, String tag) {
        // The exception message is appended to the caller's builder, which is left changed; a null
        // message appends "null".
        sb.append(exc.getMessage());
        Log.e(tag, sb.toString());
    }

    public static void requireNull(Object obj) {
        // Null passes through, and any non-null object throws ClassCastException.
        if (obj == null) {
            return;
        }
        throw new ClassCastException();
    }

    public static void logTwoInts(String str, int i, String str2, int i2, Logger slf4jLogger) {
        // Builds str, i, str2 and i2 in that order and logs the result at info level.
        slf4jLogger.info(new StringBuilder(str).append(i).append(str2).append(i2).toString());
    }

    public static void throwMustNotBeNull(int i, String str) {
        if (i == 0) {
            // The message is str followed by " must not be null".
            NullPointerException nullPointerException = new NullPointerException(TextConcat.join(str, " must not be null"));
            Preconditions.sanitizeStackTrace(nullPointerException, Preconditions.class.getName());
            throw nullPointerException;
        }
    }

    public static String tokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Same mapping as tokenName for every code from 1 to 10, with "null" text for anything else.
     */
    public static String jsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }
}
