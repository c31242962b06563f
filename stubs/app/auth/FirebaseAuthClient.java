// Stand-in for firebase-auth's internal auth client interface (no public name): an Api.Client that hands out the auth service.
package app.auth;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;

interface FirebaseAuthClient extends Api.Client {
    FirebaseAuthService getAuthService() throws DeadObjectException;
}
