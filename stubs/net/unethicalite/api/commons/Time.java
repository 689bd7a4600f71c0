package net.unethicalite.api.commons;

import java.time.Duration;

/**
 * Stand-in for the host's helpers, not the real one: a duration as hours:minutes:seconds.
 */
public final class Time {
    private Time() {
    }

    public static String format(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
