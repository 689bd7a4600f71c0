package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host's game helpers, not the real one: the dialog on screen, its options and the amount prompt.
 */
public final class Dialog {
    private Dialog() {
    }

    public static boolean isOpen() {
        Client client = Static.getClient();
        return client.getDialogText() != null || client.isDialogContinue() || isViewingOptions() || client.isEnterInputOpen();
    }

    public static boolean canContinue() {
        return Static.getClient().isDialogContinue();
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().getDialogOptions().isEmpty();
    }

    public static boolean hasOption(String option) {
        return Static.getClient().getDialogOptions().contains(option);
    }

    public static boolean hasOption(Predicate<String> filter) {
        return Static.getClient().getDialogOptions().stream().anyMatch(filter);
    }

    /** Chooses the first of the given options that is offered; the options then close. */
    public static boolean chooseOption(String... options) {
        Client client = Static.getClient();
        for (String option : options) {
            if (client.record("Dialog", client.getDialogOptions(), option)) {
                client.getDialogOptions().clear();
                return true;
            }
        }
        return false;
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().isEnterInputOpen();
    }

    public static String getText() {
        return Static.getClient().getDialogText();
    }

    public static void enterAmount(int amount) {
        Client client = Static.getClient();
        client.record("Enter amount " + amount);
        client.setEnterInputOpen(false);
    }
}
