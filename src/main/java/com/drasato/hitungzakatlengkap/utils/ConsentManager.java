package com.drasato.hitungzakatlengkap.utils;

import android.app.Activity;

/**
 * Holds the consent information and form between the two steps. consentInformation is only
 * assigned in requestConsentUpdate, so that method must run before loadConsentForm.
 */
public class ConsentManager {
    private t4.c_2 consentInformation;
    private t4.b_2 consentForm;
    private Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void requestConsentUpdate() {
        t4.d_2 params =
                new t4.d_2.a_2()
                        .b(false)  // Atur sesuai konfigurasi aplikasi Anda
                        .a();

        consentInformation = t4.f_2.a(activity);
        consentInformation.a(
                activity, params,
                new t4.c_2.b_2() {
                    @Override
                    public void a() {
                        // The form is fetched only when c() on the consent information returns
                        // true in the success callback.
                        if (consentInformation.c()) {
                            loadConsentForm();
                        }
                    }
                },
                new t4.c_2.a_2() {
                    @Override
                    public void a(t4.e_2 requestConsentError) {
                        // Tangani kesalahan
                    }
                });
    }

    public void loadConsentForm() {
        t4.f_2.b(
                activity,
                new t4.f_2.b_2() {
                    @Override
                    public void a(t4.b_2 newConsentForm) {
                        consentForm = newConsentForm;

                        // The form is shown only when b() returns exactly 2. Any other value keeps
                        // the loaded form without showing it.
                        if (consentInformation.b() == 2) {
                            consentForm.a(
                                    activity,
                                    new t4.b_2.a_2() {
                                        @Override
                                        public void a(t4.e_2 formError) {
                                            // This callback calls loadConsentForm again, so every
                                            // time it fires a fresh form is requested.
                                            consentInformation.b();
                                            // Muat formulir jika user membutuhkannya lagi.
                                            loadConsentForm();
                                        }
                                    });
                        }
                    }
                },
                new t4.f_2.a_2() {
                    @Override
                    public void b(t4.e_2 loadError) {
                        // Tangani kesalahan
                    }
                });
    }
}
