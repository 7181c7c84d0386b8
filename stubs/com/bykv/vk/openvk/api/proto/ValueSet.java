// Stand-in for CSJ/GroMore's bridge protocol (see Caller): values by int key, built by
// MediationValueSetBuilder.
package com.bykv.vk.openvk.api.proto;

import java.util.Map;

public final class ValueSet {
    private final Map<Integer, Object> values;

    public ValueSet(Map<Integer, Object> values) {
        this.values = values;
    }

    /** The value under key, or null when there is none or it is not a type. */
    @SuppressWarnings("unchecked")
    public <T> T objectValue(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? (T) value : null;
    }
}
