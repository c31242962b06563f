package com.drasato.hitungzakatlengkap.utils;

import java.util.List;

/**
 * Wraps a single non-null element in an unmodifiable list.
 */
public final class SingletonListUtils {
    public static List singletonList(Object o) {
        return ImmutableListUtils.toUnmodifiableList(new Object[]{o});
    }
}
