package app.auth;

import android.content.Context;
import android.os.Looper;

final class FirebaseAuthClientBuilder
extends x2.a_2.a_3 {
    FirebaseAuthClientBuilder() {
    }

    @Override
    public final x2.a_2.f_2 b(Context context, Looper looper, z2.d_2 settings, Object options, y2.c_2 connectionCallbacks, y2.h_2 connectionFailedListener) {
        // options is cast without a check. Options of any other type throw ClassCastException
        // here.
        return new r0_2(context, looper, settings, (FirebaseAuthOptions)options, connectionCallbacks, connectionFailedListener);
    }
}
