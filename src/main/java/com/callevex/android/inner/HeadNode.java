/*
 * A BaseEntry whose string form is always the fixed marker <Head>.
 */
package com.callevex.android.inner;

public final class HeadNode extends BaseEntry{
    @Override
    public final String toString(){
        String str = "<Head>";
        return str;
    }
}
