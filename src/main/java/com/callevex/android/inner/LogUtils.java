package com.callevex.android.inner;

import com.jme3.math.Quaternion;
import com.jme3.scene.plugins.bvh.BoneMapping;

import org.slf4j.Logger;

/**
 * Logging shorthands (a label followed by one value), text of tab titles, and the twist of a
 * retargeting bone mapping.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /** Touches the reporter object before an event is logged; a null reporter throws. */
    public static void prepareReporter(Object reporter) {
        java.util.Objects.requireNonNull(reporter, "reporter");
    }

    public static void logValue(String label, Object value, Logger logger) {
        logger.info(label + value);
    }

    public static void logValue(StringBuilder builder, Object value, Logger logger) {
        logger.info(builder.append(value).toString());
    }

    public static void infoWithInt(String label, int value, Logger logger) {
        logger.info(label + value);
    }

    public static void log(String label, Object value, Logger logger) {
        logger.info(label + value);
    }

    public static void logInt(String label, int value, Logger logger) {
        logger.info(label + value);
    }

    public static void v(String label, Object value, Logger logger) {
        logger.info(label + value);
    }

    public static void logVerbose(String label, Object value, Logger logger) {
        logger.debug(label + value);
    }

    /** The text as a String; null becomes "". */
    public static String asString(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    public static String h(CharSequence text) {
        return asString(text);
    }

    public static String stringOf(CharSequence text) {
        return asString(text);
    }

    public static String textOf(CharSequence text) {
        return asString(text);
    }

    /** Sets the mapping twist to the rotation of the given angles (radians about x, y, z). */
    public static void setRotationLimits(float x, float y, float z, BoneMapping map) {
        map.setTwist(new Quaternion().fromAngles(x, y, z));
    }
}
