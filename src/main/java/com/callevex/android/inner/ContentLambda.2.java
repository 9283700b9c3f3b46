package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ContentLambda implements jo2 {
    public final int kind;
    public final boolean flag;
    public final Function0 provider;

    public ContentLambda(final boolean flag, final int kind, final Function0 provider) {
        this.kind = kind;
        this.flag = flag;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 builds content from FlagContent; every other kind uses the shared fixed content.
        // Both pass the inverse of flag as the enabled argument.
        switch (this.kind) {
            case 0:
                {
                    a41 composer = (a41) composerArg;
                    g41 composerImpl;
                    // When the low two bits of changedArg equal 2 and z() returns true, N() runs
                    // instead of building content.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (g41) composer).z()) {
                        composerImpl.N();
                    } else {
                        boolean flag = this.flag;
                        // Symmetric padding: 12 on both horizontal sides, 6 on both vertical
                        // sides.
                        float paddingH = 12;
                        float paddingV = 6;
                        PaddingSpec padding = new PaddingSpec(paddingH, paddingV, paddingH, paddingV);
                        g21 content = ViewUtils.createContent(-1549392919, new FlagContent(2, flag), composer);
                        vc3.i(this.provider, null, !flag, null, null, padding, content, composer, 817889280, 378);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    a41 composer = (a41) composerArg;
                    g41 composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (g41) composer).z()) {
                        composerImpl.N();
                    } else {
                        boolean enabled = !this.flag;
                        float paddingH = 12;
                        float paddingV = 6;
                        PaddingSpec padding = new PaddingSpec(paddingH, paddingV, paddingH, paddingV);
                        g21 content = ContentDefaults.fixedContent;
                        vc3.i(this.provider, null, enabled, null, null, padding, content, composer, 817889280, 378);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
