package app.telrizo;

import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkFromPoolTask extends BaseTask {
    private static String[] decodedStrings2;
    private static int[] constants6;

    private static boolean lessThan3(int left, int right) {
        return left < right;
    }

    public boolean run() {
        if (isZero(this.isTargetObjectNearby() ? 1 : 0)) {
            return constants6[0] != 0;
        } else if (isZero(this.needsRecovery() ? 1 : 0)) {
            return constants6[0] != 0;
        } else {
            TileObject pool = TileObjects.getNearest(decodedStrings2[constants6[0]]);
            if (isNull(pool)) {
                return constants6[0] != 0;
            } else {
                pool.interact(decodedStrings2[constants6[1]]);
                return constants6[1] != 0;
            }
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initConstants6() {
        constants6 = new int[3];
        constants6[0] = (114 ^ 99) & ~(87 ^ 70);
        constants6[1] = " ".length();
        constants6[2] = "  ".length();
    }

    private static void initStrings5() {
        decodedStrings2 = new String[constants6[2]];
        decodedStrings2[constants6[0]] = xorDecode("", "");
        decodedStrings2[constants6[1]] = xorDecode("", "");
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants6[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants6[0];

        while(lessThan3(index, length)) {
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
        initConstants6();
        initStrings5();
    }
}
