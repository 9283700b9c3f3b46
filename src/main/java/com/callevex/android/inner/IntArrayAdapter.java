/*
 * Converts between a JSON array of integers and an AtomicIntegerArray. read collects the numbers
 * into a list first, because their count is known only at the end of the array. write emits every
 * element in index order.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class IntArrayAdapter extends ValueAdapter {

    @Override
    public final Object read(JsonInput in) throws JsonReadException {
        ArrayList list = new ArrayList();
        in.beginArray();

        while(in.hasNext()) {
            try {
                list.add(in.nextInt());
            } catch (NumberFormatException e) {
                // A non-numeric element is rethrown wrapped in AppException.
                throw new AppException(e);
            }
        }

        in.endArray();
        int size = list.size();
        AtomicIntegerArray array = new AtomicIntegerArray(size);

        for(int i = 0; i < size; ++i) {
            array.set(i, (Integer)list.get(i));
        }

        return array;
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        AtomicIntegerArray array = (AtomicIntegerArray) value;
        out.beginArray();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            out.value(array.get(i));
        }
        out.endArray();
    }
}
