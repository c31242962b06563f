// Stand-in for firebase-auth's internal auth API object (no public name): a GoogleApi over FirebaseAuthApi that builds users from the service's answers.
package app.auth;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.firebase.FirebaseApp;

import app.immutable.o1_2;

public final class i_2 extends GoogleApi<FirebaseAuthOptions> {
    i_2(Context context, FirebaseAuthOptions options) {
        super(context, FirebaseAuthApi.FIREBASE_AUTH_API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    static c5.e0_2 g(FirebaseApp app, o1_2 info) {
        return new c5.e0_2(app, info);
    }
}
