/*
 * One class implements five callback interfaces, and a kind code set at construction decides how
 * several of them behave. a and apply ignore kind: a returns its input unchanged, and apply wraps
 * an lb7 in a zg1. createExtractorConstructor reflectively loads a media3 FLAC extractor for kind
 * 19, or a MIDI extractor otherwise. invoke reports a player release timeout for kinds outside 0
 * to 18, and onExceptionThrown routes surface errors to one of two activities.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnExceptionThrown;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.DiyPandaActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ExtractorFactory implements d34, OnExceptionThrown, q02, t62, go2 {
    public final int kind;

    public ExtractorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * An identity function: every input, NaN included, is returned as is.
     */
    @Override
    public float a(float f) {
        return f;
    }

    @Override
    public Object apply(Object obj) {
        return new zg1((lb7) obj);
    }

    /**
     * Class.forName throws when the extension module is absent, so callers must handle the
     * declared exceptions to treat the decoder as unavailable.
     */
    public Constructor createExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 19:
                Constructor constructor = null;
                // Returns null, not an exception, when isAvailable yields anything but
                // Boolean.TRUE, null included.
                if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    return constructor;
                }

                // The FLAC extractor is found by its single int constructor, while the MIDI one
                // uses the no-argument constructor.
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(u92.class).getConstructor(Integer.TYPE);
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(u92.class).getConstructor();
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            // For kinds 0 to 18 the cast is the only effect: a wrong type throws
            // ClassCastException, and a null argument throws NullPointerException from getClass.
            case 0:
                ((rg4)obj).getClass();
                return;
            case 1:
                ((rg4)obj).getClass();
                return;
            case 2:
                ((rg4)obj).getClass();
                return;
            case 3:
                ((rg4)obj).getClass();
                return;
            case 4:
                ((rg4)obj).getClass();
                return;
            case 5:
                ((rg4)obj).getClass();
                return;
            case 6:
                ((rg4)obj).getClass();
                return;
            case 7:
                ((rg4)obj).getClass();
                return;
            case 8:
                ((rg4)obj).getClass();
                return;
            case 9:
                ((rg4)obj).getClass();
                return;
            case 10:
                ((rg4)obj).getClass();
                return;
            case 11:
                ((rg4)obj).getClass();
                return;
            case 12:
                ((rg4)obj).getClass();
                return;
            case 13:
                ((rg4)obj).getClass();
                return;
            case 14:
                ((rg4)obj).getClass();
                return;
            case 15:
                ((rg4)obj).getClass();
                return;
            case 16:
                ((rg4)obj).getClass();
                return;
            case 17:
                ((rg4)obj).getClass();
                return;
            case 18:
                ((rg4)obj).getClass();
                return;
            default:
                // Kinds outside 0 to 18, 19 included, land here. The listener is notified with a
                // k82 wrapping a release timeout exception, with the codes 2 and 1003 passed as
                // given.
                wk5 listener = (wk5) obj;
                k11 exception = new k11("Player release timed out.");
                listener.w(new k82(2, exception, 1003));
        }
    }

    @Override
    public void onExceptionThrown(Throwable throwable) {
        switch (kind) {
            // Kind 24 goes to the new-role activity; every other kind goes to the panda activity.
            case 24:
                DiyNewRoleActivity.ignoreSurfaceError(throwable);
                return;
            default:
                DiyPandaActivity.ignoreSurfaceError(throwable);
                return;
        }
    }
}
