package app.immutable;

/** Rejects a null key or value before a map entry is stored. */
final class EntryValidator {

    private EntryValidator() {
    }

    static void validate(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
