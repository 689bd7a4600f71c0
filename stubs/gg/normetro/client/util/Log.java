package gg.normetro.client.util;

/**
 * Stand-in for the host's log, not the real one: errors go to standard error and are counted.
 */
public final class Log {
    private static int errorCount;

    private Log() {
    }

    public static void error(String message) {
        errorCount++;
        System.err.println("[error] " + message);
    }

    public static int getErrorCount() {
        return errorCount;
    }
}
