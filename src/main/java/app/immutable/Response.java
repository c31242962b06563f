/*
 * Bundles three strings and a details object into one safe-parcel object. Writing opens an object
 * header, emits each value under its field id and then closes the header, so a reader knows where
 * the object ends.
 */
package app.immutable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Three strings and their details, written as parcel fields 2 to 5, the fields ResponseCreator
 * reads.
 */
public final class Response extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Response> CREATOR = new ResponseCreator();
    private final String first;
    private final String second;
    private final String third;
    private final ResponseDetails details;

    public Response(String first, String second, String third, ResponseDetails details) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.details = details;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null string is left out of the parcel rather than
        // written as an explicit null entry.
        SafeParcelWriter.writeString(parcel, 2, first, false);
        SafeParcelWriter.writeString(parcel, 3, second, false);
        SafeParcelWriter.writeString(parcel, 4, third, false);
        SafeParcelWriter.writeParcelable(parcel, 5, details, flags, false);
        // Closing back-fills the object's total length at the position saved in start.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
