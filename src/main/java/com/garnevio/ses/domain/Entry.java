package com.garnevio.ses.domain;

import java.io.Serializable;

/**
 * A serializable key/value pair; Parameter is one with a String key.
 */
public class Entry<K, V> implements Serializable {

    /**
     * Held fixed so that serialized entries stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private K key;
    private V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
