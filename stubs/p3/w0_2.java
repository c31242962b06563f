// Stand-in for firebase-auth-api's internal parcel codec (no public name); hands on to Parcel's typed-object and strong-interface methods.
package p3;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class w0_2 {
    private w0_2() {
    }

    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readTypedObject(creator);
    }

    public static void b(Parcel parcel, IInterface value) {
        parcel.writeStrongInterface(value);
    }

    public static void c(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }
}
