package com.drasato.hitungzakatlengkap.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Copies the given values into an unmodifiable list, rejecting null elements.
 */
public final class ImmutableListUtils {
    public static List toUnmodifiableList(Object[] values) {
        ArrayList<Object> result = new ArrayList<>(values.length);
        for (Object v : values) result.add(Objects.requireNonNull(v));
        return Collections.unmodifiableList(result);
    }
}
