/*
 * Serves as a key that pairs a model with a loader scope and gives value equality and a matching
 * hash. For IconStyle models, equals compares the style fields one by one and hashCode folds the
 * same fields with the multiplier 31. Other models use their own equals and hashCode. In both
 * methods the loader scope must match too, and comparer must be non-null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.Arrays;

public final class CacheKey {

    public final Object model;
    public final ModelComparer comparer;
    public final LoaderScope loaderScope;

    public CacheKey(Object model, ModelComparer comparer, LoaderScope loaderScope) {
        this.model = model;
        this.comparer = comparer;
        this.loaderScope = loaderScope;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof CacheKey)) {
            return false;
        }

        Object otherModel = ((CacheKey)other).model;
        // getClass() throws NullPointerException when comparer is null; the returned class is
        // discarded.
        comparer.getClass();
        Object ownModel = this.model;
        // flag starts true, so identical model references, including two nulls, go straight to the
        // loaderScope check.
        boolean flag = true;
        if(ownModel != otherModel) {
            // IconStyle models get a field-by-field check that stops at the first mismatch.
            // target, placeholder, error, fallback, precision and scale are compared by reference,
            // so equal but distinct objects in those fields make the keys unequal.
            if(ownModel instanceof IconStyle && otherModel instanceof IconStyle) {
                IconStyle ownStyle = (IconStyle)ownModel;
                Context ownContext = ownStyle.context;
                IconStyle otherStyle = (IconStyle)otherModel;
                if(!Intrinsics.areEqual(ownContext, otherStyle.context)) {
                    flag = false;
                }
                else if(!ownStyle.data.equals(otherStyle.data)) {
                    flag = false;
                }
                else if(ownStyle.target != otherStyle.target) {
                    flag = false;
                }
                else if(!Intrinsics.areEqual(ownStyle.memoryKey, otherStyle.memoryKey)) {
                    flag = false;
                }
                else if(!Intrinsics.areEqual(ownStyle.extras, otherStyle.extras)) {
                    flag = false;
                }
                else if(ownStyle.readEnabled != otherStyle.readEnabled) {
                    flag = false;
                }
                else if(ownStyle.writeEnabled != otherStyle.writeEnabled) {
                    flag = false;
                }
                else if(ownStyle.networkEnabled != otherStyle.networkEnabled) {
                    flag = false;
                }
                else if(ownStyle.hardwareAllowed != otherStyle.hardwareAllowed) {
                    flag = false;
                }
                else if(ownStyle.placeholder != otherStyle.placeholder) {
                    flag = false;
                }
                else if(ownStyle.error != otherStyle.error) {
                    flag = false;
                }
                else if(ownStyle.fallback != otherStyle.fallback) {
                    flag = false;
                }
                else if(!ownStyle.transformations.equals(otherStyle.transformations)) {
                    flag = false;
                }
                else if(ownStyle.precision != otherStyle.precision) {
                    flag = false;
                }
                else if(ownStyle.scale != otherStyle.scale) {
                    flag = false;
                }
                else if(!ownStyle.parameters.equals(otherStyle.parameters)) {
                    flag = false;
                }
            }
            else {
                // Any other pairing, including an IconStyle against a non-IconStyle or a null,
                // uses null-safe equals on the models.
                flag = Intrinsics.areEqual(ownModel, otherModel);
            }
        }

        // Equal models still give unequal keys when loaderScope differs; a null loaderScope here
        // throws NullPointerException.
        return flag && this.loaderScope.equals(((CacheKey)other).loaderScope);
    }

    @Override
    public final int hashCode() {
        comparer.getClass();
        Object model = this.model;
        int hash;
        if (!(model instanceof IconStyle)) {
            // A null model hashes to 0, so the key's hash reduces to loaderScope.hashCode().
            hash = model != null ? model.hashCode() : 0;
        } else {
            IconStyle style = (IconStyle) model;
            // 923521 is 31^4 and 961 is 31^2.
            int result = style.context.hashCode() * 31;
            result = (style.data.hashCode() + result) * 923521;
            result = (style.target.hashCode() + result) * 961;
            // memoryKey and the four boolean flags are folded in through helper calls, each using
            // the multiplier 31. extras contributes through the hash of its entries array.
            result = Lists.combineHash(Lists.combineHash(Lists.combineHash(Lists.combineHash((HashUtils.mix(style.memoryKey, result, 31) + Arrays.hashCode(style.extras.entries)) * 31, 31, style.readEnabled), 31, style.writeEnabled), 31, style.networkEnabled), 31, style.hardwareAllowed);
            result = (style.placeholder.hashCode() + result) * 31;
            result = (style.error.hashCode() + result) * 31;
            result = (style.fallback.hashCode() + result) * 31;
            result = (style.transformations.hashCode() + result) * 31;
            result = (style.precision.hashCode() + result) * 31;
            result = (style.scale.hashCode() + result) * 31;
            hash = style.parameters.map.hashCode() + result;
        }
        // The model hash is scaled by 31 before the scope hash is added; for example, a model hash
        // of 2 and a scope hash of 5 give 2 * 31 + 5 = 67.
        return this.loaderScope.hashCode() + hash * 31;
    }
}
