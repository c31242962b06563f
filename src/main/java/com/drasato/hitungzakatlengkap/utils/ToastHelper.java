package com.drasato.hitungzakatlengkap.utils;

import android.view.View;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Menampilkan Toast untuk pesan singkat.
     *
     * @param view     View yang sedang digunakan untuk mendapatkan context.
     * @param message  Pesan yang akan ditampilkan.
     * @param duration Tidak dipakai; Toast selalu Toast.LENGTH_SHORT.
     * @param gravity  Tidak dipakai.
     */
    public void showToast(View view, String message, int duration, int gravity) {
        // Any exception from the view or Toast is printed and swallowed. The caller never sees a
        // failure.
        try {
            // Durasi selalu LENGTH_SHORT

            // Tampilkan Toast
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
