/*
 * Adapts IntroAdmob to the lifecycle library's GeneratedAdapter interface: callMethods is handed
 * each lifecycle event, acts on just one, and does nothing when onAnyInvoked is true.
 */
package com.drasato.hitungzakatlengkap.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

// Forwards ON_START lifecycle events to IntroAdmob.onMoveToForeground().
public class IntroAdmob_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
    final IntroAdmob owner;

    IntroAdmob_LifecycleAdapter(IntroAdmob owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event, boolean onAnyInvoked,
                   MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAnyInvoked) {
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            // With a logger, approveCall guards against running the same method twice for one
            // event; without a logger, the call always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                owner.onMoveToForeground();
            }
        }
    }
}
