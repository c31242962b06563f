package com.drasato.hitungzakatlengkap.utils;

import androidx.lifecycle.i_2;
import androidx.lifecycle.n_2;

// Forwards ON_START lifecycle events to IntroAdmob.onMoveToForeground().
public class IntroAdmob_LifecycleAdapter implements androidx.lifecycle.d_2 {
    final IntroAdmob owner;

    IntroAdmob_LifecycleAdapter(IntroAdmob owner) {
        this.owner = owner;
    }

    @Override
    public void a(i_2 source, androidx.lifecycle.e_2.b_2 event, boolean onAnyInvoked,
                   n_2 logger) {
        boolean hasLogger = logger != null;
        if (onAnyInvoked) {
            return;
        }
        if (event == androidx.lifecycle.e_2.b_2.ON_START) {
            if (!hasLogger || logger.a("onMoveToForeground", 1)) {
                owner.onMoveToForeground();
            }
        }
    }
}
