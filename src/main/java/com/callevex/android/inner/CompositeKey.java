/*
 * Four-part key holding a Transformer, a KeyCategory, a LayoutFactory and a KeyVariant in public
 * final fields, with equals and hashCode computed over all four. The constructor does no checks,
 * so any field may be null, and hashCode counts a null field as 0.
 */
package com.callevex.android.inner;

public final class CompositeKey {
    public final Transformer first;
    public final KeyCategory second;
    public final LayoutFactory third;
    public final KeyVariant fourth;

    public CompositeKey(Transformer transformer, KeyCategory keyCategory, LayoutFactory layoutFactory, KeyVariant keyVariant) {
        this.first = transformer;
        this.second = keyCategory;
        this.third = layoutFactory;
        this.fourth = keyVariant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) obj;
            // first and third are compared through CollectionToArrayKt.areEqual, while second and
            // fourth must be the identical instance.
            if (CollectionToArrayKt.areEqual(this.first, compositeKey.first) && this.second == compositeKey.second && CollectionToArrayKt.areEqual(this.third, compositeKey.third) && this.fourth == compositeKey.fourth) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the four field hashes into one running value, multiplying after each field; 28629151
     * equals 31^5 and 887503681 equals 31^6. With all four fields null the result is 0.
     */
    @Override
    public final int hashCode() {
        Transformer transformer = this.first;
        int hashCode = (transformer != null ? transformer.hashCode() : 0) * 31;
        KeyCategory keyCategory = this.second;
        int hashCode2 = (hashCode + (keyCategory != null ? keyCategory.hashCode() : 0)) * 28629151;
        LayoutFactory layoutFactory = this.third;
        int hashCode3 = (hashCode2 + (layoutFactory != null ? layoutFactory.hashCode() : 0)) * 31;
        KeyVariant keyVariant = this.fourth;
        return (hashCode3 + (keyVariant != null ? keyVariant.hashCode() : 0)) * 887503681;
    }
}
