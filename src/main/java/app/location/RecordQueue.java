/*
 * Collects CacheItems in a Vector and tracks the total byte length of their content. Callers can
 * use wouldOverflow to ask whether one more line would pass the item limit or 10000 bytes before
 * adding it. clear resets both the list and the counter.
 */
package app.location;

import android.text.TextUtils;

import java.util.Vector;

public final class RecordQueue {
    private int maxCount = 100;
    private Vector<CacheItem> items;
    private int totalBytes = 0;

    public RecordQueue() {
        // The no-argument queue allows only 10 items.
        this.maxCount = 10;
        this.items = new Vector<>();
    }

    // Keeps the default limit of 100 items.
    public RecordQueue(byte variant) {
        this.items = new Vector<>();
    }

    public final Vector<CacheItem> getItems() {
        return this.items;
    }

    public final synchronized void add(CacheItem item) {
        // Items with null or empty content are dropped, so they count toward neither the limit nor
        // the byte total.
        if (!TextUtils.isEmpty(item.getContent())) {
            this.items.add(item);
            this.totalBytes += item.getContent().getBytes().length;
        }
    }

    public final boolean wouldOverflow(String newLine) {
        boolean z = false;
        synchronized (this) {
            // A null line reports no overflow.
            if (newLine == null) {
            } else if (this.items.size() >= this.maxCount) {
                z = true;
            } else {
                // Sizes use getBytes with the platform default charset, matching how add counts
                // them.
                z = this.totalBytes + newLine.getBytes().length > 10000;
            }
        }
        return z;
    }

    public final synchronized void clear() {
        this.items.clear();
        this.totalBytes = 0;
    }
}
