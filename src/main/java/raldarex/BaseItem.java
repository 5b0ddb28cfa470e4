/*
 * Base for items that carry a typed value along with name, label, extra text, order, rank, ratio,
 * maximum value and timestamp metadata; subclasses supply bind to attach an item to a context
 * under a key with a callback. Items sort by ascending order, and two helpers measure the age of
 * the timestamp in whole seconds or in milliseconds capped at one day.
 */
package raldarex;

import android.content.Context;

import emplace.Callback;

public abstract class BaseItem<E extends Callback, T> implements Comparable<BaseItem> {
    protected String extra;
    protected String label;
    private int maxValue = 100001;
    public String name;
    public int order;
    private int rank;
    private double ratio = 0.01d;
    public long timestamp;
    public T value;

    public abstract void bind(Context context, String key, E callback);

    @Override
    public int compareTo(BaseItem item) {
        // Sorts by ascending order: an item with order 2 compared to one with order 5 gives -3, so
        // it comes first.
        return getOrder() - item.getOrder();
    }

    public long getElapsedSeconds() {
        long thisTimestamp = System.currentTimeMillis();
        long thatTimestamp = this.timestamp;
        long elapsed = thisTimestamp - thatTimestamp;
        // Returns -1 when no timestamp is set (0) or it is not in the past; a timestamp 5500 ms
        // ago gives 5, as integer division drops the remainder.
        if (elapsed <= 0 || thatTimestamp == 0) {
            return -1;
        }
        return elapsed / 1000;
    }

    public boolean isValid(Context context) {
        // Validity only checks that a value is present; subclasses may override it with stricter
        // checks.
        return this.value != null;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    /**
     * Empty hook that subclasses may override for setup before use.
     */
    public void prepare(Context context, boolean threadChange) {
    }

    public String getExtra() {
        return this.extra;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getLabel() {
        return this.label;
    }

    public int getRank() {
        return this.rank;
    }

    public int getOrder() {
        return this.order;
    }

    public int getElapsedMillis() {
        long diff = System.currentTimeMillis() - this.timestamp;
        // Caps the age at one day (86,400,000 ms) so the int cast cannot overflow; an unset
        // timestamp of 0 therefore returns the cap, while a future timestamp passes through as a
        // negative number.
        if (diff > 86400000) {
            return 86400000;
        }
        return (int) diff;
    }

    public double getRatio() {
        return this.ratio;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
