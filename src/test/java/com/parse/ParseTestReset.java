package com.parse;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Lets each test start with a fresh Parse, as a new process of the app would. */
public final class ParseTestReset {

    private ParseTestReset() {}

    public static void reset() {
        // Runs what the last taps posted (ButterKnife re-enables clicks so), which would otherwise
        // swallow the next test's first tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The queue's connectivity listener is not set up under Robolectric, so it is dropped
        // rather than shut down.
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
