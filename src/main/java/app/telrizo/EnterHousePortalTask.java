package app.telrizo;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering house portal", priority = 100, blocking = true)
public class EnterHousePortalTask extends Task {
    private static int[] constants;
    private static String[] decodedStrings;

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    public boolean run() {
        TileObject portal = TileObjects.getNearest((object) -> {
            return (isNonZero(decodedStrings[constants[1]].equals(object.getName()) ? 1 : 0) && isNonZero(object.hasAction(decodedStrings[constants[2]]) ? 1 : 0) ? constants[1] : constants[0]) != 0;
        });
        if (isNull(portal)) {
            return constants[0] != 0;
        } else {
            portal.interact(decodedStrings[constants[0]]);
            return constants[1] != 0;
        }
    }

    private static void initStrings() {
        decodedStrings = new String[constants[3]];
        decodedStrings[constants[0]] = xorDecode("", "");
        decodedStrings[constants[1]] = decryptCipherText("", "");
        decodedStrings[constants[2]] = xorDecode("", "");
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[0];

        while(lessThan(index, length)) {
            char current = chars[index];
            builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(builder);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptCipherText(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public EnterHousePortalTask() {
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x74 ^ 0x36 ^ (0xa9 ^ 0xc2)) & (0x4a ^ 0x75 ^ (0xd6 ^ 0xc0) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
    }
}
