package app.telrizo;

import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkFromPoolTask extends BaseTask {
    private static String[] decodedStrings;
    private static int[] constants;

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    public boolean run() {
        if (isZero(this.isTargetObjectNearby() ? 1 : 0)) {
            return constants[0] != 0;
        } else if (isZero(this.needsRecovery() ? 1 : 0)) {
            return constants[0] != 0;
        } else {
            TileObject pool = TileObjects.getNearest(decodedStrings[constants[0]]);
            if (isNull(pool)) {
                return constants[0] != 0;
            } else {
                pool.interact(decodedStrings[constants[1]]);
                return constants[1] != 0;
            }
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = (114 ^ 99) & ~(87 ^ 70);
        constants[1] = " ".length();
        constants[2] = "  ".length();
    }

    private static void initStrings() {
        decodedStrings = new String[constants[2]];
        decodedStrings[constants[0]] = xorDecode("", "");
        decodedStrings[constants[1]] = xorDecode("", "");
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

    public DrinkFromPoolTask() {
    }

    static {
        initConstants();
        initStrings();
    }
}
