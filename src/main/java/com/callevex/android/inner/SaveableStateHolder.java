/*
 * Compose state holder that keeps saved values per key. provide runs inside a restartable group,
 * remembers one KeyedValueHolder per key, and hands that holder's values to the content lambda
 * through a composition local. It then passes a remembered Function1, rebuilt whenever this
 * holder, the key or the keyed holder change, to ContentRenderer.render with Unit as key.
 * savedValues holds stored state by key, and valueProviders is checked first by remove.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SaveableStateHolder implements StateHolder {
    public static final SaveableCompanion Companion = new SaveableCompanion();
    public static final TypedHolder SAVER;
    public KeyValueStore validator;
    public final Map savedValues;
    public final LinkedHashMap valueProviders;

    static {
        Transform transform = Transform.IDENTITY;
        NavigationFunctionLambda restorer = NavigationFunctionLambda.DEFAULT;
        TypedHolder snapshotStateKV = SavedStateAdapter.INSTANCE;
        SAVER = new TypedHolder(transform, 20, restorer);
    }

    /**
     * The given map is used directly as savedValues, not copied.
     */
    public SaveableStateHolder(Map map) {
        this.savedValues = map;
        Map linkedHashMap = new LinkedHashMap();
        this.valueProviders = (LinkedHashMap) linkedHashMap;
    }

    @Override
    public final void provide(Object obj, ComposableLambda composableLambda, Composer composer, int i) {
        ComposerImpl composerImpl;
        int i2 = i;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.startRestartGroup(-1198538093);
        // Each parameter gets a group of change bits. For obj, 4 means changed and 2 means
        // unchanged; for composableLambda, 32 and 16; for this, 256 and 128. A group is computed
        // only when the caller left its bits at 0.
        if ((i & 6) == 0) {
            i2 = i | (true == composerImpl2.changed(obj) ? 4 : 2);
        }
        if ((i & 48) == 0) {
            i2 |= true != composerImpl2.changed(composableLambda) ? 16 : 32;
        }
        if ((i & 384) == 0) {
            i2 |= true != composerImpl2.changed(this) ? 128 : 256;
        }
        // 147 keeps bit 1 plus the unchanged bits of all three parameters. The result equals 146
        // only when all three are reported unchanged (2 + 16 + 128), and only then may the body be
        // skipped.
        if ((i2 & 147) == 146 && composerImpl2.getSkipping()) {
            composerImpl2.skipToGroupEnd();
            composerImpl = composerImpl2;
        } else {
            composerImpl2.recordUsed(obj);
            Object rememberedValue = composerImpl2.rememberedValue();
            Composer.Companion.getClass();
            CompositionStrategy compositionStrategy = SharedDefaults.defaultDispatcher;
            // The composer's empty sentinel means no value is remembered at this slot yet. The key
            // check and holder creation happen only then, and a null validator skips the check.
            if (rememberedValue == compositionStrategy) {
                KeyValueStore keyValueStore = this.validator;
                if (keyValueStore != null ? !keyValueStore.contains(obj) : false) {
                    String message = "Type of the key " + obj
                            + " is not supported. On Android you can only use types which can be stored inside the Bundle.";
                    throw new IllegalArgumentException(message);
                }
                rememberedValue = new KeyedValueHolder(this, obj);
                composerImpl2.updateRememberedValue(rememberedValue);
            }
            KeyedValueHolder keyedValueHolder = (KeyedValueHolder) rememberedValue;
            // i2 & 112 keeps the content lambda's change bits, which are combined with 8.
            CharClassifier.resolve(SaveableLocals.INSTANCE.getCurrent(keyedValueHolder.values), composableLambda, composerImpl2, (i2 & 112) | 8);
            boolean changed = composerImpl2.changed(this) | composerImpl2.changed(obj) | composerImpl2.changed(keyedValueHolder);
            Object rememberedValue2 = composerImpl2.rememberedValue();
            // The lambda is rebuilt when any of the three inputs changed or when nothing is
            // remembered yet.
            if (changed || rememberedValue2 == compositionStrategy) {
                rememberedValue2 = new DispatchLambda7(this, obj, keyedValueHolder, 14);
                composerImpl2.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            ContentRenderer.render(Unit.INSTANCE, function1, composerImpl2);
            composerImpl = composerImpl2;
            composerImpl2.endReplaceableGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope means this call can be recomposed. The stored lambda reruns provide
            // with the same key, content and original flags i.
            endRestartGroup.snapshot = new UpdateScopeLambda(this, obj, composableLambda, i, 5);
        }
    }

    @Override
    public final void remove(Object obj) {
        // A key that has a provider is only marked inactive and its saved entry stays. Otherwise
        // its saved entry is dropped, and a key found in neither map changes nothing.
        KeyedValueHolder keyedValueHolder = (KeyedValueHolder) this.valueProviders.get(obj);
        if (keyedValueHolder != null) {
            keyedValueHolder.active = false;
        } else {
            this.savedValues.remove(obj);
        }
    }
}
