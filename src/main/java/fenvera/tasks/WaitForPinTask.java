/*
 * Holds the framework on this top-priority task while the bank PIN window is open: run returns
 * true when the window shows, since intConstants[0] is 1, and false otherwise.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Waiting for pin",
        blocking = true,
        priority = Integer.MAX_VALUE
)
public class WaitForPinTask extends Task {
    private static int[] intConstants;

    static {
        initiate();
    }

    @Override
    public boolean run() {
        return Bank.isPinWindowOpen() ? intConstants[0] != 0 : intConstants[1] != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = 1;
        intConstants[1] = 0;
    }

    private static void initiate() {
        initIntConstants();
    }
}
