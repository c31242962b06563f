/*
 * Carries a version number and a list of strings, written as safe-parcel fields 1 and 2. Instances
 * made through the no-argument constructor, empty or copyOf have version 1 and their own mutable
 * copy of the strings. The package-private constructor instead keeps the given list behind an
 * unmodifiable view.
 */
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new StringListParcelCreator();
    private final int version;
    private List<String> values;

    public StringListParcel() {
        this(null);
    }

    /**
     * Empty strings in the given list are replaced by null in place, so the caller's list is
     * changed, and the result is an unmodifiable view of it. Null or empty input gives an empty
     * list.
     */
    StringListParcel(int version, List<String> values) {
        List<String> consValues;
        this.version = version;
        if (values != null && !values.isEmpty()) {
            for (int i = 0; i < values.size(); ++i) {
                String value = values.get(i);
                values.set(i, Strings.emptyToNull(value));
            }
            consValues = Collections.unmodifiableList(values);
        } else {
            consValues = Collections.emptyList();
        }
        this.values = consValues;
    }

    /**
     * Always version 1, with a new mutable ArrayList that holds a copy of the given strings, or no
     * strings for null.
     */
    private StringListParcel(List<String> consValues) {
        this.version = 1;
        this.values = new ArrayList<String>();
        if (consValues != null && !consValues.isEmpty()) {
            this.values.addAll(consValues);
        }
    }

    /**
     * A null source gives an empty version-1 copy, and the source's version is not carried over.
     */
    public static StringListParcel copyOf(StringListParcel source) {
        List<String> values = null;
        if (source != null) {
            values = source.values;
        }
        return new StringListParcel(values);
    }

    public static StringListParcel empty() {
        return new StringListParcel(null);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The flags parameter is reused to hold the header start that finishObjectHeader needs to
        // write the length.
        flags = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        SafeParcelWriter.writeStringList(out, 2, this.values, false);
        SafeParcelWriter.finishObjectHeader(out, flags);
    }
}
