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
        // What Parse.destroy() does, but the queue (which Parse.initialize may still be creating in
        // the background) is dropped rather than shut down: its connectivity listener is not set
        // up under Robolectric.
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
