/*
 * Base task that gives subclasses an injected corp config, a check on whether the client's loaded
 * map regions include either of two target regions, and a lookup of the nearest NPC by one stored
 * name. The static initializer fills the int table first, then the name array, because the name
 * decryption reads its key length and cipher mode from that table. The two region ids are read
 * from the table last.
 */
package app.telrizo;

import gg.squire.client.plugins.fw.Task;
import gg.squire.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class AbstractSquireTask extends Task {

    @Inject
    protected SquireCorpConfig config;

    /**
     * Region ids copied from constants[3] (11844) and constants[2] (11842) by the static
     * initializer.
     */
    private static final int targetRegion;
    private static final int otherTargetRegion;
    private static String[] npcNames;

    private static int[] constants;

    /**
     * Hashes keyText, cuts the digest to constants[4] (8) bytes as a DES key, Base64-decodes the
     * text and runs the cipher in mode constants[5] (2, Cipher.DECRYPT_MODE); any exception is
     * printed and null is returned.
     */
    private static String decryptDes(String encryptedText, String keyText) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, constants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initConstants();
        initStrings();
        targetRegion = constants[3];
        otherTargetRegion = constants[2];
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    public boolean isInTargetRegion() {
        // True as soon as one of the loaded regions is one of the two target regions
        for (int region : Static.getClient().getMapRegions()) {
            // !notEquals is plain equality, so either region matches; constants[0] is 1, giving
            // true, and the fallback constants[1] is 0, giving false.
            if (!notEquals(region, otherTargetRegion) || intEquals(region, targetRegion))
                return constants[0] != 0;
        }

        return constants[1] != 0;
    }

    public NPC findNearestNpc() {
        // Builds a one-element array, since constants[0] is 1, holding npcNames[0] at index
        // constants[1] (0).
        String[] names = new String[constants[0]];
        names[constants[1]] = npcNames[constants[1]];
        return NPCs.getNearest(names);
    }

    private static void initStrings() {
        npcNames = new String[constants[0]];
        npcNames[constants[1]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 11842;
        constants[3] = 11844;
        constants[4] = 8;
        constants[5] = 2;
    }
}
