/*
 * Doubly linked entry list with linear key lookup. Every iterator handed out is registered in a
 * weak map and told about each removal before the node is unlinked. remove notifies those
 * listeners first and then splices the node out and clears its links, so iterators adjust while
 * prev and next are still valid. Subclasses can replace findNode with faster lookup, while put and
 * appendNode keep insertion order and size. Iterators that callers drop leave the weak map once
 * they are garbage-collected.
 */
package util.map;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * A base linked map to store entries ordered by the insertion order.
 * Its iterators get notified about removed entries, so elements can be removed
 * from the map while it is iterated.
 * This class does not implement the {@link java.util.Map} interface.
 * The differences:
 * <ul>
 *     <li>The {@link #put(Object, Object)} method does not update existing elements. It simply leaves them untouched;</li>
 *     <li>All iterators are castable to the {@link RemovalListener} as it gets notified about removing elements
 *         from the collection.</li>
 * </ul>
 *
 * @param <K> the type of keys
 * @param <V> the type of values
 */
public class LinkedMapBase<K, V> implements Iterable<Entry<K, V>> {

    /**
     * Weak keys let iterators that are no longer referenced be collected; the Boolean values are
     * placeholders.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    public Node<K, V> head;

    public Node<K, V> tail;

    /**
     * Number of linked nodes: appendNode raises it and remove lowers it.
     */
    public int size = 0;

    /**
     * Linear scan from head that calls equals on each stored key, so a stored null key throws
     * NullPointerException here.
     */
    public Node<K, V> findNode(final K key) {
        for (Node<K, V> node = head; node != null; node = node.next) {
            if (node.key.equals(key)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Registered so that remove can move this iterator off a node being removed.
     */
    public final SafeIterator safeIterator() {
        final SafeIterator iterator = new SafeIterator();
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Appends without checking for duplicates; callers check first, as put does.
     */
    public final Node<K, V> appendNode(final K key, final V value) {
        size++;
        final Node<K, V> node = new Node<>(key, value);
        final Node<K, V> tail = this.tail;
        // In an empty list, the new node becomes both head and tail.
        if (tail == null) {
            head = this.tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            this.tail = node;
        }
        return node;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("[");
        final Iterator<Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    /**
     * Compares entries pairwise in order, so the same entries in a different order make the maps
     * unequal.
     */
    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LinkedMapBase)) {
            return false;
        }
        final LinkedMapBase<?, ?> other = (LinkedMapBase<?, ?>) object;
        if (size != other.size) {
            return false;
        }
        final Iterator<Entry<K, V>> iterator = iterator();
        final Iterator<?> otherIterator = other.iterator();
        while (iterator.hasNext() && otherIterator.hasNext()) {
            final Object entry = iterator.next();
            final Object otherEntry = otherIterator.next();
            if (entry == null && otherEntry != null) {
                return false;
            }
            if (entry != null && !entry.equals(otherEntry)) {
                return false;
            }
        }
        return !iterator.hasNext() && !otherIterator.hasNext();
    }

    /**
     * The sum of entry hashes does not depend on order, so maps that are equal under equals hash
     * alike.
     */
    @Override
    public final int hashCode() {
        int hash = 0;
        for (final Entry<K, V> entry : this) {
            hash += entry.hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator<Entry<K, V>> iterator() {
        // Bounded by the tail at the moment of creation, so nodes appended later are not visited;
        // on an empty map, head is null and hasNext is false at once.
        final ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Existing keys are left as they are: put(a, 1) then put(a, 2) returns 1 and a still maps to
     * 1.
     */
    public V put(final K key, final V value) {
        final Node<K, V> existingNode = findNode(key);
        if (existingNode != null) {
            return existingNode.value;
        }
        appendNode(key, value);
        return null;
    }

    public V remove(final K key) {
        final Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        size--;
        // Listeners are told before unlinking, so they can still follow the node's prev and next.
        if (!iterators.isEmpty()) {
            for (final RemovalListener<K, V> iterator : iterators.keySet()) {
                iterator.onNodeRemoved(node);
            }
        }

        final Node<K, V> prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            head = node.next;
        }
        final Node<K, V> next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }
        // The detached node keeps its key and value, so the returned value and any entry a caller
        // still holds stay readable.
        node.prev = null;
        node.next = null;
        return node.value;
    }

    /**
     * Follows live links instead of a fixed end, so it also visits nodes appended during
     * iteration.
     */
    public final class SafeIterator extends RemovalListener<K, V> implements Iterator<Entry<K, V>> {

        public Node<K, V> current;

        /**
         * While true, the next call returns head; it is set again when the node the iterator is on
         * was the head and is removed.
         */
        public boolean atStart = true;

        @Override
        public final boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public final Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public final void onNodeRemoved(final Node<K, V> removed) {
            // Stepping back to prev makes the following next() return the removed node's
            // successor. If the removed node was the head, atStart makes next() return the new
            // head.
            if (removed == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

    }

    /**
     * Entry with fixed key and value; setValue always throws.
     */
    public static final class Node<K, V> implements Entry<K, V>  {

        public final K key;

        public final V value;

        public Node<K, V> next;

        public Node<K, V> prev;

        public Node(final K key, final V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(final Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Node)) {
                return false;
            }
            final Node<?, ?> otherEntry = (Node<?, ?>) object;
            // equals and hashCode call methods on key and value, so a null key or value throws
            // NullPointerException.
            return key.equals(otherEntry.key) && value.equals(otherEntry.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(final V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

    }

    /**
     * Walks from start to end inclusive, in the direction getNext gives; getPrev goes the opposite
     * way and pulls end back when end is removed.
     */
    public static abstract class NodeIterator<K, V> extends RemovalListener<K, V> implements Iterator<Entry<K, V>> {

        public Node<K, V> current;

        public Node<K, V> end;

        public NodeIterator(final Node<K, V> start, final Node<K, V> end) {
            this.end = end;
            current = start;
        }

        @Override
        public final boolean hasNext() {
            return current != null;
        }

        @Override
        public final Entry<K, V> next() {
            final Node<K, V> result = current;
            // Once end is returned, current becomes null, which ends the iteration.
            current = current != end && end != null ? getNext(current) : null;
            return result;
        }

        public abstract Node<K, V> getPrev(final Node<K, V> node);

        public abstract Node<K, V> getNext(final Node<K, V> node);

        @Override
        public final void onNodeRemoved(final Node<K, V> removed) {
            if (end == removed && removed == current) { // the removed node is the only one left to iterate
                end = null;
                current = null;
                return;
            }
            // Example: iterating a, b, c with current at b, removing c moves end to b, so b is the
            // last node returned.
            if (end == removed) {
                end = getPrev(end);
            }
            // A removed current jumps to its successor, or ends the iteration if it was the end.
            if (current == removed) {
                current = current == end || end == null ? null : getNext(current);
            }
        }

    }

    public static final class ForwardIterator<K, V> extends NodeIterator<K, V> {

        public ForwardIterator(final Node<K, V> start, final Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> getPrev(final Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> getNext(final Node<K, V> node) {
            return node.next;
        }

    }

    /**
     * Swaps the two directions, so iteration runs from start toward the head through prev links.
     */
    public static final class BackwardIterator<K, V> extends NodeIterator<K, V> {

        public BackwardIterator(final Node<K, V> start, final Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> getPrev(final Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> getNext(final Node<K, V> node) {
            return node.prev;
        }

    }

    /**
     * Callback base for everything registered in iterators; remove calls onNodeRemoved before it
     * unlinks the node.
     */
    public static abstract class RemovalListener<K, V> {

        public abstract void onNodeRemoved(final Node<K, V> removed);

    }

}
