package util.map;

import java.util.HashMap;

/**
 * A linked hash map to store entries ordered by the insertion order and with
 * a constant-time lookup.
 *
 * @param <K> the type of keys
 * @param <V> the type of values
 */
public final class OrderedMap<K, V> extends LinkedMapBase<K, V> {

    public final HashMap<K, Node<K, V>> entries = new HashMap<>();

    @Override
    public final Node<K, V> findNode(final K key) {
        return entries.get(key);
    }

    @Override
    public final V put(final K key, final V value) {
        final Node<K, V> existingNode = findNode(key);
        if (existingNode != null) {
            return existingNode.value;
        }
        entries.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public final V remove(final K key) {
        final V value = super.remove(key);
        entries.remove(key);
        return value;
    }

    public final boolean contains(final K key) {
        return entries.containsKey(key);
    }

}
