/*
 * Stores every argument of one TextFieldContent.compose call and replays that call when it is
 * invoked as a two-argument function with a ComposeContext and a number. The thirteen constructor
 * values sit in final fields, so every invocation passes the same content lambdas, options, state
 * sources and flags. Only the composer comes from the caller.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ComposableLambdaWrapper extends Lambda implements BinaryFunction {
    public final FillStyle fillStyle;
    public final String text;
    public final BinaryFunction leadingContent;
    public final FieldOptions options;
    public final BinaryFunction trailingContent;
    public final boolean enabled;
    public final boolean readOnly;
    public final EventFlow eventFlow;
    public final ValueProvider2 valueProvider;
    public final FieldSettings settings;
    public final BinaryFunction extraContent;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableLambdaWrapper(FillStyle fillStyle, String text, BinaryFunction leadingContent, FieldOptions options, BinaryFunction trailingContent, boolean enabled, boolean readOnly, EventFlow eventFlow, ValueProvider2 valueProvider, FieldSettings settings, BinaryFunction extraContent, int changedFlags, int defaultFlags) {
        // Arity 2 matches invoke(Object, Object).
        super(2);
        this.fillStyle = fillStyle;
        this.text = text;
        this.leadingContent = leadingContent;
        this.options = options;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.eventFlow = eventFlow;
        this.valueProvider = valueProvider;
        this.settings = settings;
        this.extraContent = extraContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Number) obj2).intValue();
        int flags = this.changedFlags;
        // Sets the lowest bit of the stored changed flags, then converts them with
        // IntUtils.toChangedFlags. For example, stored flags of 6 become 7 before conversion.
        // defaultFlags pass through unchanged, and the number argument to invoke is read but its
        // value is ignored.
        int changed = IntUtils.toChangedFlags(flags | 1);
        int defaults = this.defaultFlags;
        // The composer supplied by the caller is the only argument that differs between calls.
        TextFieldContent.compose(this.fillStyle, this.text, this.leadingContent, this.options, this.trailingContent, this.enabled, this.readOnly, this.eventFlow, this.valueProvider, this.settings, this.extraContent, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
