// Stand-in for firebase-auth's internal GmsClient of the auth service (no public name); its service interface is a FirebaseAuthServiceProxy.
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

final class FirebaseAuthGmsClient extends GmsClient<FirebaseAuthService> implements FirebaseAuthClient {
    private final FirebaseAuthOptions options;

    FirebaseAuthGmsClient(Context context, Looper looper, ClientSettings settings, FirebaseAuthOptions options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 112, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    protected FirebaseAuthService createServiceInterface(IBinder binder) {
        return new FirebaseAuthServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.firebase.auth.api.gms.service.START";
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        Bundle args = super.getGetServiceRequestExtraArgs();
        args.putString("com.google.firebase.auth.API_KEY", this.options.getApiKey());
        return args;
    }

    @Override
    public FirebaseAuthService getAuthService() throws DeadObjectException {
        return getService();
    }
}
