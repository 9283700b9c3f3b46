/*
 * A BaseBlock that passes its spec and receiver to the base and always answers true to canRetry.
 */
package com.callevex.android.inner;

public final class RetryableBlock extends BaseBlock
{
    @Override
    public final boolean canRetry() {
        return true;
    }
    
    public RetryableBlock(final BlockSpec blockSpec, final Receiver receiver) {
        super(blockSpec, receiver);
    }
}
