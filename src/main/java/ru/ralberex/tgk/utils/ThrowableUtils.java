package ru.ralberex.tgk.utils;

public class ThrowableUtils {

    /**
     * The final "token" check already covers the two before it. A throwable with a null message
     * is not a session error.
     */
    public static boolean isSessionInvalidThrowable(Throwable throwable) {
        return throwable.getMessage() != null && (throwable.getMessage().contains("Invalid username/password") ||
                throwable.getMessage().toLowerCase().contains("invalid session token") ||
                throwable.getMessage().toLowerCase().contains("session token") ||
                throwable.getMessage().toLowerCase().contains("token"));
    }
}
