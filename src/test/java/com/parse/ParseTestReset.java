package com.parse;

/** Lets each test start with a fresh Parse, as a new process of the app would. */
public final class ParseTestReset {

    private ParseTestReset() {}

    public static void reset() {
        Parse.destroy();
    }
}
