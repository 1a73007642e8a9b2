/*
 * Presents a list as a read-only list of consecutive chunks of chunkSize items, the last chunk
 * possibly shorter.
 */
package com.quavodor.chat.utils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class PartitionedList<T> extends AbstractList<List<T>> {

    private final int chunkSize;
    private final List<T> list;

    public static <T> PartitionedList<T> ofSize(List<T> list, int chunkSize) {
        return new PartitionedList<>(list, chunkSize);
    }

    public PartitionedList(List<T> list, int chunkSize) {
        // Copied here, so later changes to the source list don't alter the chunks; get also
        // returns a fresh copy each time.
        this.list = new ArrayList<>(list);
        this.chunkSize = chunkSize;
    }

    @Override
    public List<T> get(int index) {
        // Example: 7 items with chunkSize 3 give size 3, and get(2) returns just the item at index
        // 6. get(3) has start 9 past end 7 and throws.
        int start = index * chunkSize;
        int end = Math.min(start + chunkSize, list.size());

        if (start > end) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of the list range <0," + (size() - 1) + ">");
        }

        return new ArrayList<>(list.subList(start, end));
    }

    @Override
    public int size() {
        return (int) Math.ceil((double) list.size() / (double) chunkSize);
    }
}
