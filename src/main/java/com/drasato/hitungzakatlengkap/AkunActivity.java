/*
 * Account screen where a user can register or sign in with email and password, sign in through
 * Google, ask for a password reset and sign out, all through Firebase Authentication. onCreate
 * sets up Firebase, the Google sign-in client and ads. It then calls bindViews, showInitialViews
 * and setClickListeners in that order, because the last two use the views that bindViews looks up.
 * The shared field currentUser decides, through updateAccountView, whether the signed-in panel or
 * the login/register panel shows, and each successful sign-in reads it again before that call.
 * Google sign-in runs from startGoogleSignIn to onActivityResult and then to
 * firebaseAuthWithGoogle.
 */
package com.drasato.hitungzakatlengkap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.history.BaseActivity;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.ToastHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * The view fields below stay null until bindViews runs, so no listener or visibility change may
 * touch them before onCreate has called it.
 */
public class AkunActivity extends BaseActivity {
    private ImageView backImage, googleImage;
    private Button registerButton, loginButton, logoutButton;
    private EditText loginEmailInput, loginPasswordInput, registerEmailInput, registerPasswordInput, registerConfirmPasswordInput;
    private TextView editPasswordText, nameText, emailText;
    private RadioButton loginRadio, registerRadio;
    /**
     * progressLayout is shown while an auth request is in flight and hidden again in that
     * request's completion callback.
     */
    private LinearLayout registerLayout, loginLayout, notLoggedInLayout, progressLayout;
    private RelativeLayout loggedInLayout;

    /**
     * Holds the loaded interstitial, or null after a failed load; only the load callback in
     * onCreate writes it.
     */
    private InterstitialAd interstitialAd;

    private FirebaseAnalytics firebaseAnalytics;
    public FirebaseAuth firebaseAuth;
    /**
     * The cached signed-in user, or null when signed out. It is read again from firebaseAuth in
     * onCreate, in onStart and after each successful sign-in, and cleared on logout.
     * updateAccountView and sendPasswordReset decide what to do from it.
     */
    public FirebaseUser currentUser;
    private GoogleSignInClient googleSignInClient;
    /**
     * Passed to requestIdToken so that Google sign-in returns an ID token, which
     * firebaseAuthWithGoogle exchanges for a Firebase credential.
     */
    String webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Logs a SELECT_CONTENT analytics event first, then asks Firebase to create the account. A
     * successful create leaves the new user signed in, so the callback reads the current user and
     * switches to the signed-in panel. On failure only a toast shows, and the register form keeps
     * its input for another try.
     */
    private void createAccount(String email, String password) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "createAccount");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "account");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            firebaseAuth = FirebaseAuth.getInstance();
                            currentUser = firebaseAuth.getCurrentUser();
                            progressLayout.setVisibility(View.VISIBLE);
                            updateAccountView();
                        } else {
                            // If sign in fails, display a message to the user.
                            Toast.makeText(AkunActivity.this, getResources().getString(R.string.failed_check_connection),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Runs on both branches, so the progress panel that attemptRegister showed
                        // ends hidden once the request completes, whatever the outcome.
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Checks email, password and confirmation in that order and stops at the first empty one, so
     * only that field gets the error. Unlike attemptLogin, the email is not trimmed, so input of
     * only spaces passes here and is left for Firebase to reject. For example, password "abc123"
     * with confirmation "abc124" clears the confirmation field and shows the red toast without any
     * network call.
     */
    private void attemptRegister() {
        String email = registerEmailInput.getText().toString();
        String pass = registerPasswordInput.getText().toString();
        String confirmPass = registerConfirmPasswordInput.getText().toString();

        if (email.isEmpty()) {
            registerEmailInput.setError(getResources().getString(R.string.cannot_empty));
            registerEmailInput.setFocusable(true);
        } else if (pass.isEmpty()) {
            registerPasswordInput.setError(getResources().getString(R.string.cannot_empty));
            registerPasswordInput.setFocusable(true);
        } else if (confirmPass.isEmpty()) {
            registerConfirmPasswordInput.setError(getResources().getString(R.string.cannot_empty));
            registerConfirmPasswordInput.setFocusable(true);
        } else {
            // Exact, case-sensitive comparison; only a match shows progress and starts
            // createAccount.
            if (pass.equals(confirmPass)) {
                progressLayout.setVisibility(View.VISIBLE);
                Toast.makeText(AkunActivity.this, getResources().getString(R.string.on_progress), Toast.LENGTH_SHORT).show();
                createAccount(email, pass);
            } else {
                registerConfirmPasswordInput.setText("");
                ToastHelper toastHelper = new ToastHelper();
                toastHelper.showToast(getCurrentFocus(), getResources().getString(R.string.password_not_same),
                        getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
            }
        }
    }

    /**
     * Picks the panel from currentUser alone. The email and name are filled only when signed in,
     * and getDisplayName can return null, which leaves the name text empty. The signed-out branch
     * does not clear the old email and name, which stay in the hidden panel.
     */
    private void updateAccountView() {
        if(currentUser != null) {
            notLoggedInLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            emailText.setText(currentUser.getEmail());
            nameText.setText(currentUser.getDisplayName());
        } else {
            notLoggedInLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens Google's account picker. 9001 is the request code that onActivityResult matches to
     * pick up the chosen account.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * Sends the reset mail only to the signed-in user's own address. With no user the click does
     * nothing and no toast appears, so this is reachable only from the signed-in panel.
     */
    private void sendPasswordReset() {
        String email;
        if(currentUser != null) {
            email = currentUser.getEmail();
            firebaseAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Toast.makeText(AkunActivity.this, getResources().getString(R.string.reset_password_was_send),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(AkunActivity.this, getResources().getString(R.string.failed_check_connection),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Builds a Firebase credential from the Google ID token, with no access token, and signs in.
     * Unlike the email login, updateAccountView runs on both outcomes, so after a failure the
     * panel follows whatever currentUser already held.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        progressLayout.setVisibility(View.VISIBLE);
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            currentUser = firebaseAuth.getCurrentUser();
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
                            Toast.makeText(AkunActivity.this, getResources().getString(R.string.failed_check_connection),
                                    Toast.LENGTH_SHORT).show();
                        }
                        updateAccountView();
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The email is trimmed before the empty check, so input of only spaces counts as empty. The
     * password is sent as typed, as registration stores it.
     */
    private void attemptLogin() {
        String email = loginEmailInput.getText().toString().trim();
        String pass = loginPasswordInput.getText().toString();

        if (email.isEmpty()) {
            loginEmailInput.setError(getResources().getString(R.string.cannot_empty));
            loginEmailInput.setFocusable(true);
        } else if (pass.isEmpty()) {
            loginPasswordInput.setError(getResources().getString(R.string.cannot_empty));
            loginPasswordInput.setFocusable(true);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            firebaseAuth.signInWithEmailAndPassword(email, pass)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // The inputs are cleared only on success, so a failed attempt
                                // keeps what the user typed for a retry.
                                loginEmailInput.setText("");
                                loginPasswordInput.setText("");
                                // Sign in success, update UI with the signed-in user's information
                                currentUser = firebaseAuth.getCurrentUser();
                                updateAccountView();
                            } else {
                                // If sign in fails, display a message to the user.
                                Toast.makeText(AkunActivity.this, getResources().getString(R.string.failed_check_connection),
                                        Toast.LENGTH_SHORT).show();
                            }
                            progressLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Must run after setContentView has inflated the layout, and before showInitialViews and
     * setClickListeners, which use these fields.
     */
    public void bindViews() {
        notLoggedInLayout = findViewById(R.id.ll_belum);

        registerLayout = findViewById(R.id.ll_register);
        registerButton = findViewById(R.id.btn_register);
        registerConfirmPasswordInput = findViewById(R.id.et_confirm_password_register);
        registerPasswordInput = findViewById(R.id.et_password_register);
        registerEmailInput = findViewById(R.id.et_email_register);

        loginLayout = findViewById(R.id.ll_login);
        loginButton = findViewById(R.id.btn_login);
        loginPasswordInput = findViewById(R.id.et_password_login);
        loginEmailInput = findViewById(R.id.et_email_login);

        registerRadio = findViewById(R.id.rb_register);
        loginRadio = findViewById(R.id.rb_login);

        loggedInLayout = findViewById(R.id.rl_sudah);
        logoutButton = findViewById(R.id.btn_logout);
        editPasswordText = findViewById(R.id.tv_edit_password);

        backImage = findViewById(R.id.iv_back);
        googleImage = findViewById(R.id.iv_google);
        progressLayout = findViewById(R.id.ll_progress);

        nameText = findViewById(R.id.tv_tvnama);
        emailText = findViewById(R.id.tv_email);
    }

    public void setClickListeners() {
        // Each radio listener acts only when its own button becomes checked. When checking one
        // radio unchecks the other, that uncheck event changes nothing, so each switch applies one
        // set of visibility changes.
        loginRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    loginLayout.setVisibility(View.VISIBLE);
                    registerLayout.setVisibility(View.GONE);
                }
            }
        });

        registerRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    loginLayout.setVisibility(View.GONE);
                    registerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        editPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPasswordReset();
            }
        });

        googleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGoogleSignIn();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptRegister();
            }
        });

        // Signs out of Firebase only when a user is cached. updateAccountView runs in both cases,
        // so the panel matches currentUser after any tap.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentUser != null) {
                    firebaseAuth.signOut();
                    currentUser = null;
                }
                updateAccountView();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }

    /**
     * Sets the default of a signed-out panel with the login form open and no progress. The closing
     * updateAccountView then switches to the signed-in panel if a user is already signed in, while
     * the login/register choice stays as set here.
     */
    public void showInitialViews() {
        notLoggedInLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        updateAccountView();
    }

    /**
     * Handles only the 9001 result from startGoogleSignIn. getResult throws ApiException when the
     * picker is cancelled or fails, and that path just refreshes the panel from the current state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w("GoogleActivity", "Google sign in failed", e);
                updateAccountView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akun);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Firebase is initialised before the analytics and auth instances are fetched, since both
        // come from the default app.
        FirebaseApp.initializeApp(this);

        // Obtain the firebaseAnalytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Initialize firebaseAuth
        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();

        // requestIdToken makes the chosen account carry the ID token that firebaseAuthWithGoogle
        // needs; requestEmail adds the address.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        // Init Mobile Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial in the background; the callback stores it on success and sets the
        // field to null on failure.
        InterstitialAd.load(this, getString(R.string.interstitial_admob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        AkunActivity.this.interstitialAd = interstitialAd;
                        Log.i("ERROR", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.d("ERROR", adError.toString());
                        AkunActivity.this.interstitialAd = null;
                    }
                });

        //iklan
        AdView mAdView = findViewById(R.id.adView);
        boolean isConnected = ConnectivityUtils.isProActive(getApplicationContext());
        // The banner is made visible on every launch, but an ad is requested only when isProActive
        // returns false.
        mAdView.setVisibility(View.VISIBLE);
        if(!isConnected) {
            mAdView.loadAd(adRequest);
        }

        //  view binder
        bindViews();
        showInitialViews();
        setClickListeners();
    }

    /**
     * Reads the user again each time the screen comes to the front, so a sign-in or sign-out made
     * while another activity was on top shows here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();
        updateAccountView();
    }
}
