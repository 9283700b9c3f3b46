/*
 * Parses the running JVM's major version from the java.version property once, when the class
 * loads. The property is split on dots and underscores into at most three parts, and a leading 1
 * marks the legacy scheme, so "1.8.0_292" gives 8 and "17.0.2" gives 17. If parsing fails, the
 * leading digits are used, so "17-ea" gives 17; with no leading digit the result is 6.
 */
package com.callevex.android.inner;

public abstract class JavaVersion {
    public static final int MAJOR_VERSION;

    static {
        int result;
        int version;
        String property = System.getProperty("java.version");
        try {
            String[] split = property.split("[._]", 3);
            version = Integer.parseInt(split[0]);
            if (version == 1 && split.length > 1) {
                version = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            version = -1;
        }
        if (version == -1) {
            try {
                int index = 0;
                StringBuilder sb = new StringBuilder();
                while (true) {
                    if (index >= property.length()) {
                        break;
                    }
                    char ch = property.charAt(index);
                    if (!Character.isDigit(ch)) {
                        break;
                    }
                    sb.append(ch);
                    index++;
                }
                if (sb.length() > 0) {
                    version = Integer.parseInt(sb.toString());
                } else {
                    version = -1;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        if (version == -1) {
            result = 6;
        } else {
            result = version;
        }
        MAJOR_VERSION = result;
    }
}
