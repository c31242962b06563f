// Stand-in for firebase-auth's internal auth API object (no public name): a GoogleApi over FirebaseAuthApi that builds users from the service's answers.
package app.auth;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.firebase.FirebaseApp;

import app.immutable.AccountInfo;

public final class FirebaseAuthGoogleApi extends GoogleApi<FirebaseAuthOptions> {
    FirebaseAuthGoogleApi(Context context, FirebaseAuthOptions options) {
        super(context, FirebaseAuthApi.FIREBASE_AUTH_API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    static FirebaseUserImpl createUser(FirebaseApp app, AccountInfo info) {
        return new FirebaseUserImpl(app, info);
    }
}
