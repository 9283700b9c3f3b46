/*
 * Wraps a varargs array of processors, storing the array reference as passed.
 */
package com.callevex.android.inner;

public final class ProcessorArray {

    public final Processor[] processors;

    public ProcessorArray(Processor... processors) {
        this.processors = processors;
    }
}
