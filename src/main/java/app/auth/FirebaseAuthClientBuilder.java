/*
 * Builds the connection client that Play services uses for the auth API. buildClient receives the
 * options attached to the Api, casts them to FirebaseAuthOptions and passes them with the
 * connection callbacks into a new FirebaseAuthGmsClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class FirebaseAuthClientBuilder
extends Api.AbstractClientBuilder {
    FirebaseAuthClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException if options of any other type reach this builder.
        return new FirebaseAuthGmsClient(context, looper, settings, (FirebaseAuthOptions)options, connectionCallbacks, connectionFailedListener);
    }
}
