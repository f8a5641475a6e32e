// Stand-in for the Dothantech SDK runtime (not served by Maven Central): a list that sorts itself.
package com.dothantech.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** An ArrayList with sortBy. */
public class ItemList<T> extends ArrayList<T> {
    @SuppressWarnings("unchecked")
    public void sortBy(Comparator<?> comparator) {
        Collections.sort(this, (Comparator<? super T>) comparator);
    }
}
