/*
 * Two-argument callback that captures a list, a title, two flags, a count, three callbacks, a
 * modifier and a parent function at construction. On invoke it passes all of them, together with
 * the composer from its first argument and freshly computed change flags, to one of two
 * listContent renderers. The id chosen at construction decides which renderer runs. It always
 * returns Unit, so callers get no result from the rendering itself.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import java.util.List;

public final class ComposeCallback implements BinaryFunction {
    public final int $id$;
    public final List $items;
    public final UnaryFunction $onClick;
    public final UnaryFunction $onChange;
    public final String $title;
    public final ViewModifier $state$delegate;
    public final boolean $enabled;
    public final boolean $visible;
    public final int $count;
    public final BooleanProvider $content;
    public final BinaryFunction $parent;

    /**
     * The parameter order differs from the field order: i becomes the count, function1 the click
     * callback, function12 the change callback, and the last int, i3, becomes the id.
     */
    public ComposeCallback(List list, String str, boolean z, boolean z2, int i, UnaryFunction function1, BooleanProvider provider, UnaryFunction function12, ViewModifier modifier, BinaryFunction function2, int i2, int i3) {
        this.$id$ = i3;
        this.$items = list;
        this.$title = str;
        this.$enabled = z;
        this.$visible = z2;
        this.$count = i;
        this.$onClick = function1;
        this.$content = provider;
        this.$onChange = function12;
        this.$state$delegate = modifier;
        this.$parent = function2;
    }

    @Override // com.callevex.android.inner.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        List list = this.$items;
        ViewModifier modifier = this.$state$delegate;
        BinaryFunction parent = this.$parent;
        int i = this.$id$;
        BooleanProvider provider = this.$content;
        String str = this.$title;
        boolean z = this.$enabled;
        boolean z2 = this.$visible;
        int i2 = this.$count;
        UnaryFunction function1 = this.$onClick;
        UnaryFunction function12 = this.$onChange;
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The flags handed to the renderer come from ChangedFlags.update with a fixed seed, not
        // from the incoming argument.
        int currentCompositeKeyHash = ChangedFlags.update(805306369);
        // Id 0 renders through ViewUtils.listContent, and every other id goes to
        // OffsetUtils.listContent with the same arguments in the same order.
        switch (i) {
            case 0:
                ViewUtils.listContent(list, str, z, z2, i2, function1, provider, function12, modifier, parent, composer, currentCompositeKeyHash);
                break;
            default:
                OffsetUtils.listContent(list, str, z, z2, i2, function1, provider, function12, modifier, parent, composer, currentCompositeKeyHash);
                break;
        }
        return Unit.INSTANCE;
    }
}
