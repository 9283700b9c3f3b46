/*
 * Composable lambda that returns the localized Android system label for a text action: 1 cut, 2
 * copy, 3 paste, 4 select all.
 */
package com.callevex.android.inner;

public final class TextActionLabelProvider extends ComposableLambdaBase implements jo2 {
    public final int actionIndex;

    public TextActionLabelProvider(int i) {
        super(2);
        this.actionIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a41 composer = (a41) obj;
        ((Number) obj2).intValue();
        g41 composerImpl = (g41) composer;
        composerImpl.S(-1451087197);
        int actionIndex = this.actionIndex;
        int labelRes;
        if (actionIndex == 1) {
            labelRes = android.R.string.cut;
        } else if (actionIndex == 2) {
            labelRes = android.R.string.copy;
        } else if (actionIndex == 3) {
            labelRes = android.R.string.paste;
        } else if (actionIndex == 4) {
            labelRes = android.R.string.selectAll;
        } else {
            // Any other actionIndex throws a NullPointerException, so only 1 to 4 are valid.
            throw null;
        }
        String label = BaseFragment3.resolveString(composerImpl, labelRes);
        composerImpl.q(false);
        return label;
    }
}
