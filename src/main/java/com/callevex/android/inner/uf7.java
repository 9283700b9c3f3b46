/*
 * Static helpers that convert between result codes such as 9000 or 6001 and status numbers 1 to 7,
 * with a Chinese message per status. They also name network types and input actions, combine hash
 * codes, build strings, close several kinds of resource, and write error or info lines to Android
 * Log, SLF4J or the Umeng runtime log. The lookups differ on unknown input: status conversion
 * falls back to 2, getActionName returns the text null, and the other switches throw.
 */
package com.callevex.android.inner;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.umeng.commonsdk.debug.UMLogUtils;
import com.umeng.commonsdk.debug.UMRTLog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public abstract class uf7 {

    /**
     * Any code not listed maps to status 2, so an unknown code such as 1234 becomes 2 and converts
     * back through resultCodeOf to 4000, not to itself.
     */
    public static int statusFromResultCode(int i) {
        if (i != 4001) {
            if (i != 5000) {
                if (i != 8000) {
                    if (i != 9000) {
                        if (i != 6001) {
                            if (i != 6002) {
                                return 2;
                            }
                            return 4;
                        }
                        return 3;
                    }
                    return 1;
                }
                return 7;
            }
            return 6;
        }
        return 5;
    }

    /**
     * Reverses statusFromResultCode for statuses 1 to 7, and any other status throws a
     * NullPointerException from throw null.
     */
    public static int resultCodeOf(int i) {
        switch (i) {
            case 1:
                return 9000;
            case 2:
                return 4000;
            case 3:
                return 6001;
            case 4:
                return 6002;
            case 5:
                return 4001;
            case 6:
                return 5000;
            case 7:
                return 8000;
            default:
                throw null;
        }
    }

    public static String messageOf(int i) {
        switch (i) {
            case 1:
                return "处理成功";
            case 2:
                return "系统繁忙，请稍后再试";
            case 3:
                return "用户取消";
            case 4:
                return "网络连接异常";
            case 5:
                return "参数错误";
            case 6:
                return "重复请求";
            case 7:
                return "支付结果确认中";
            default:
                throw null;
        }
    }

    /**
     * Several numbers share a name, 5 to 7 and 8 to 9, so the mapping cannot be reversed, and
     * numbers outside 1 to 16 throw a NullPointerException.
     */
    public static String networkTypeName(int i) {
        switch (i) {
            case 1: return "WIFI";
            case 2: return "unicom2G";
            case 3: return "mobile2G";
            case 4: return "telecom2G";
            case 5: case 6: case 7: return "telecom3G";
            case 8: case 9: return "unicom3G";
            case 10: return "LTE";
            case 11: return "IDEN";
            case 12: return "HSUPA";
            case 13: return "HSPA";
            case 14: return "HSPAP";
            case 15: return "5G";
            case 16: return "none";
            default: throw null;
        }
    }


    /**
     * Adds code to the string's hash and then multiplies, wrapping on int overflow. For value a
     * (hash 97), code 0 and prime 31, the result is 3007. A null value throws.
     */
    public static int hashOfString(int code, int prime, String value) {
        return (value.hashCode() + code) * prime;
    }

    public static int hashOfList(List list, int code, int prime) {
        return (list.hashCode() + code) * prime;
    }

    public static ClassCastException newClassCastException(Object value) {

        // getClass makes a null value throw a NullPointerException; otherwise a ClassCastException
        // with no message is returned, not thrown.
        value.getClass();
        return new ClassCastException();

    }


    public static String fetchWithFlags(g41 composer, int flags1, int flags2, g41 composer2, boolean flag1) {

        // S is called before the string is resolved and q after it, so the resolve runs between
        // the two composer calls.
        composer.S(flags1);
        String result = BaseFragment3.resolveString(composer2, flags2);
        composer.q(flag1);
        return result;

    }

    public static String appendUrl(StringBuilder builder , String url) {

        // Appends to the caller's builder, so the builder still holds the URL after the call.
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();

    }
    public static StringBuilder concatAll(String str1, String str2, String str3, String str4, String str5) {

        // Returns the builder rather than a String, so callers can keep appending.
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);

    }
    public static void subscribeWith(Observable2 observable, uq7 target) {

       target.a(new ObservableWrapper(observable));

    }
    public static void closeResource(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
        }
        if (closeable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closeable;
            // The common pool and executors that have already terminated are left as they are.
            // Others are shut down and awaited in one-day waits until they terminate.
            if (executorService != ForkJoinPool.commonPool() && !executorService.isTerminated()) {
                executorService.shutdown();
                boolean terminated = false;
                boolean interrupted = false;
                // Wait for termination; the first interruption forces shutdownNow and is restored afterwards
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Catching InterruptedException clears the thread's interrupt status, so it is set
                // again here once waiting ends.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        }
        else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        }
        else {
            // A null argument matches no branch and ends here with IllegalArgumentException.
            if (!(closeable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) closeable).release();
        }
    }

    /**
     * The tag is the last argument, and the message is str followed by the exception's toString.
     */
    public static void logError(String str, Exception exp , String str2) {
        Log.e(str2, new StringBuilder(str).append(exp).toString());
    }
    /**
     * Builds the message the same way as logError, but the tag is the second argument and any
     * Throwable is accepted.
     */
    public static void logThrowable(String str, String tag , Throwable throwable) {
        Log.e(tag, new StringBuilder(str).append(throwable).toString());
    }

    public static void logInfo(StringBuilder builder , String str, Logger logger) {

        // Appends to the caller's builder before logging, so the builder is changed afterwards.
        builder.append(str);
        logger.info(builder.toString());

    }
    public static void logUmengError(Throwable throwable , StringBuilder builder , String str) {

        // A Throwable without a message appends the text null.
        builder.append(throwable.getMessage());
        UMRTLog.e(str, builder.toString());

    }

    public static String getActionName(int i) {
        switch (i) {
            case 1:
                return "DOWN";
            case 2:
                return "MOVE";
            case 3:
                return "UP";
            case 4:
                return "KEY_DOWN";
            case 5:
                return "KEY_UP";
            case 6:
                return "FLING";
            case 7:
                return "TAP";
            case 8:
                return "DOUBLETAP";
            case 9:
                return "LONGPRESSED";
            case 10:
                return "HOVER_START";
            case 11:
                return "HOVER_MOVE";
            case 12:
                return "HOVER_END";
            case 13:
                return "SCALE_START";
            case 14:
                return "SCALE_MOVE";
            case 15:
                return "SCALE_END";
            case 16:
                return "SCROLL";
            case 17:
                return "SHOWPRESS";
            case 18:
                return "OUTSIDE";
            case 19:
                return "IDLE";
            case 20:
                return "KEY_MULTIPLE";
            default:
                // Returns the literal text null for numbers outside 1 to 20, where the other
                // lookups here throw.
                return "null";
        }
    }
}
