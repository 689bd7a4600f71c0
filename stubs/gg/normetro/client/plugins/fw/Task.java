package gg.normetro.client.plugins.fw;

/**
 * Stand-in for the host's task framework, not the real one: one step run every tick; true when it acted.
 */
public abstract class Task {
    public abstract boolean run();

    protected void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
