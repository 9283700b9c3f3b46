/*
 * Provider that, in mode 0, returns the result of loading from its source on each call, and in any
 * other mode returns the source object itself.
 */
package com.callevex.android.inner;

public final class  LazyProvider extends ComposableLambdaBase implements BooleanProvider {
    public final int mode;
    public final LazySource source;

    public  LazyProvider(LazySource source, int mode) {
        super(0);
        this.mode = mode;
        this.source =  source;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return source.load();
            default:
                return source;
        }
    }

}
