package gg.normetro.fenvera.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.fenvera.SquireFenveRa;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

/**
 * Singleton overlay drawn in the bottom-left corner; every render call rebuilds a title and two
 * rows from the labels table, the run start time and the task manager's current task.
 */
@Singleton
public class NMZInfoBox extends OverlayPanel {
    /**
     * Indexed through constants: slot 0 holds the title, slot 1 the elapsed-time row label and
     * slot 2 the task row label; a slot stays null if its decryption failed.
     */
    private static String[] labels;
    private static int[] constants;
    private final SquireFenveRa fenveRa;
    private final TaskManager taskManager;
    static {
        // initConstants must run first, because initLabels and both decrypt helpers read the
        // constants array and would throw a NullPointerException at class load if it were still
        // unset.
        NMZInfoBox.initConstants();
        NMZInfoBox.initLabels();
    }

    @Inject
    public NMZInfoBox(SquireFenveRa squireFenveRa) {
        this.fenveRa = squireFenveRa;
        // The task manager is fetched once here and reused by every render.
        this.taskManager = squireFenveRa.getManager();
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // The paint-disabled flag is turned into 1 or 0 and back into a boolean; returning null
        // draws nothing for this frame.
        if (NMZInfoBox.toBoolean(this.fenveRa.isPaintDisabled() ? 1 : 0)) {
            return null;
        }
        // The border is 10 pixels on every side, since 0x84 ^ 0x8E = 10.
        this.panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        // Rows are appended on every call, and OverlayPanel's render clears the children after
        // drawing, so they do not pile up across frames.
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(labels[constants[1]]).build());
        // Width is 193 + 20 = 213, and height is constants[1], which evaluates to 0.
        this.panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[1]));
        Duration duration = Duration.between(this.fenveRa.getStarted(), Instant.now());
        this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[4]]).right(Time.format(duration)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[5]]).right(this.taskManager.getCurrentTask()).build());
        return super.render(graphics);
    }

    private static boolean toBoolean(int n) {
        return n != 0;
    }

    // Integer constants computed from obfuscated expressions
    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0x84 ^ 0x8E;
        // Both groups give 0x18, and the second is XORed with -1 to give ~0x18, so 0x18 & ~0x18 =
        // 0.
        constants[1] = (0xC7 ^ 0xAC ^ (0x25 ^ 0x56)) & (0x63 ^ 0x76 ^ (0xC9 ^ 0xC4) ^ -" ".length());
        // The groups evaluate to 140 + 145 - 204 + 112 = 193.
        constants[2] = 93 + 129 - 151 + 69 + (5 + 10 - -39 + 91) - (199 + 203 - 342 + 144) + (0x55 ^ 0x25);
        constants[3] = 0x74 ^ 0x60;
        constants[4] = " ".length();
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 0x68 ^ 0x60;
    }

    // Overlay labels, decrypted at class load
    private static void initLabels() {
        // constants[6] is 3, one slot per label.
        labels = new String[constants[6]];
        labels[constants[1]] = NMZInfoBox.decryptDes("1ZP60cXSbvWhwQ8Jutsb5A==", "DWTIb");
        labels[constants[4]] = NMZInfoBox.decryptBlowfish("3uj4idTulJOWAcuCdlfHEg==", "dhrui");
        labels[constants[5]] = NMZInfoBox.decryptDes("vB1GgTjR9GA=", "Zolaa");
    }

    private static String decryptDes(String string, String string2) {
        try {
            // The key is the MD5 digest of the UTF-8 key string, cut from 16 bytes to the first 8
            // (constants[7] = 0x68 ^ 0x60 = 8), the DES key length.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, such as bad Base64 or padding, prints the trace and returns null, so
            // the matching label is null.
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String string, String string2) {
        try {
            // Blowfish accepts the full 16-byte digest, so no truncation is needed here.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
