package com.parse;

/** Lets each test start with a fresh Parse, as a new process of the app would. */
public final class ParseTestReset {

    private ParseTestReset() {}

    public static void reset() {
        // The queue's connectivity listener is not set up under Robolectric, so it is dropped
        // rather than shut down.
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
