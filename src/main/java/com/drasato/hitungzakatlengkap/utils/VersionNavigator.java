/*
 * Opens the version screen from a stored context.
 */
package com.drasato.hitungzakatlengkap.utils;

import android.content.Context;
import android.content.Intent;

import com.drasato.hitungzakatlengkap.VersionActivity;

public class VersionNavigator {
    private Context context;

    public VersionNavigator(Context context) {
        this.context = context;
    }

    /**
     * Starts VersionActivity with an explicit intent on the stored context, so that context must
     * be able to start activities.
     */
    public void openVersionActivity() {
        Intent intent = new Intent(context, VersionActivity.class);
        context.startActivity(intent);
    }
}
