/*
 * Runs the User Messaging Platform consent flow for one activity. requestConsentUpdate refreshes
 * the stored consent information, and when a form is available it loads one, showing it only while
 * consent is still required. The ConsentInformation fetched in requestConsentUpdate is shared with
 * loadConsentForm, so requestConsentUpdate has to run first; on a fresh instance loadConsentForm
 * would read a null field. After each dismissal the form is loaded again, so a later REQUIRED
 * status can show it once more.
 */
package com.drasato.hitungzakatlengkap.utils;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    /**
     * Set by requestConsentUpdate and read by both load callbacks; null until then.
     */
    private ConsentInformation consentInformation;
    /**
     * The most recently loaded form; replaced on every successful load.
     */
    private ConsentForm consentForm;
    /**
     * Host for the info request, the form load and the form display.
     */
    private Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void requestConsentUpdate() {
        // Marks the user as not under the age of consent for every request this class sends.
        ConsentRequestParameters params =
                new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)  // Atur sesuai konfigurasi aplikasi Anda
                        .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The form is fetched only when isConsentFormAvailable() on the consent information returns
                        // true in the success callback.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                        // Tangani kesalahan
                    }
                });
    }

    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm newConsentForm) {
                        consentForm = newConsentForm;

                        // The form is shown only when getConsentStatus() returns REQUIRED. Any other value keeps
                        // the loaded form without showing it.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            // Showing needs the activity for its window; the listener runs once
                            // the user closes the form.
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // The form is reloaded after each dismissal, and the
                                            // reload shows it again only if the status is still
                                            // REQUIRED.
                                            consentInformation.getConsentStatus();
                                            // Muat formulir jika user membutuhkannya lagi.
                                            loadConsentForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError loadError) {
                        // Tangani kesalahan
                    }
                });
    }
}
