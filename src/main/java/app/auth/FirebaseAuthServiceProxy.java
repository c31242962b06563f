package app.auth;

import android.os.IBinder;
import android.os.Parcel;

import app.immutable.c2_2;
import app.immutable.p_2;

/**
 * Client proxy for the remote auth service. Each method fills a parcel from I() and sends it with
 * j0 under a fixed code. The codes and the write order form the contract with the service, so
 * neither may change on one side only.
 */
public final class FirebaseAuthServiceProxy
extends p_2
implements FirebaseAuthService {
    FirebaseAuthServiceProxy(IBinder binder) {
        super(binder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override
    public final void applyActionCode(String code, String value, FirebaseAuthCallbacks callbacks) {
        // Every method writes its callbacks object last, after all other arguments.
        Parcel parcel = this.I();
        parcel.writeString(code);
        parcel.writeString(value);
        p3.w0_2.b(parcel, callbacks);
        // Deprecated methods use codes below 30, for example 7 here.
        this.j0(7, parcel);
    }

    @Override
    public final void checkActionCode(String code, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        parcel.writeString(code);
        p3.w0_2.b(parcel, callbacks);
        this.j0(1, parcel);
    }

    @Override
    public final void confirmPasswordReset(String code, String value, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        parcel.writeString(code);
        parcel.writeString(value);
        p3.w0_2.b(parcel, callbacks);
        this.j0(8, parcel);
    }

    @Override
    public final void createAuthUri(p3.t0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        // Parcelable requests are written with w0_2.c and plain strings with writeString. Swapping
        // the writer changes what the service reads.
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        // Request-object methods use codes above 100, for example 124 here.
        this.j0(124, parcel);
    }

    @Override
    public final void createUserWithEmailAndPassword(String email, String password, String value, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        parcel.writeString(email);
        parcel.writeString(password);
        parcel.writeString(value);
        p3.w0_2.b(parcel, callbacks);
        this.j0(11, parcel);
    }

    @Override
    public final void fetchSignInMethods(p3.q0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(111, parcel);
    }

    @Override
    public final void getAccountInfo(p3.o0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(101, parcel);
    }

    @Override
    public final void linkWithCredential(String token, z4.c0_2 credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        // The token string is written before the credential.
        parcel.writeString(token);
        p3.w0_2.c(parcel, credential);
        p3.w0_2.b(parcel, callbacks);
        this.j0(24, parcel);
    }

    @Override
    public final void linkWithEmailAuthCredential(p3.c1_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(129, parcel);
    }

    @Override
    public final void linkWithEmailCredential(z4.e_2 credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, credential);
        p3.w0_2.b(parcel, callbacks);
        this.j0(29, parcel);
    }

    @Override
    public final void reauthenticate(z4.c0_2 credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, credential);
        p3.w0_2.b(parcel, callbacks);
        this.j0(23, parcel);
    }

    @Override
    public final void reauthenticateWithCredentialWithData(p3.z0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(103, parcel);
    }

    @Override
    public final void sendEmailVerification(c2_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(3, parcel);
    }

    @Override
    public final void sendSignInLinkToEmail(String email, c2_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        // The email string is written before the request.
        parcel.writeString(email);
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(12, parcel);
    }

    @Override
    public final void signInWithCustomToken(p3.m0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(107, parcel);
    }

    @Override
    public final void signInWithEmailLink(String email, z4.a_2 settings, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        // The email string is written before the settings.
        parcel.writeString(email);
        p3.w0_2.c(parcel, settings);
        p3.w0_2.b(parcel, callbacks);
        this.j0(28, parcel);
    }

    @Override
    public final void signInWithPhoneCredential(p3.e1_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(123, parcel);
    }

    @Override
    public final void updateProfile(p3.r0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(112, parcel);
    }

    @Override
    public final void verifyAssertion(p3.x0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(128, parcel);
    }

    @Override
    public final void verifyPhoneNumber(p3.b1_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.I();
        p3.w0_2.c(parcel, request);
        p3.w0_2.b(parcel, callbacks);
        this.j0(108, parcel);
    }
}
