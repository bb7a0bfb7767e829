package app.telrizo;

import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, blocking = true, register = true)
public class KillingCoreTask extends AbstractSquireTask {
    private static final int projectileId;
    private static String[] decodedStrings;
    private static int[] constants;

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        NPC npc = event.getNpc();
        if (isZero(npc.getName().equals(decodedStrings[constants[6]]) ? 1 : 0)) {
            return;
        } else if (isZero(npc.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            // only react to an NPC spawning on the player's own tile
            return;
        } else {
            Item item = Inventory.getFirst(constants[3]);
            if (isNotNull(item)) {
                item.interact(decodedStrings[constants[7]]);
            }

            npc.interact(decodedStrings[constants[8]]);
        }
    }

    private static boolean greaterOrEqual(int left, int right) {
        return left >= right;
    }

    public boolean run() {
        NPC npc = this.findNearestNpc();
        if (isNull(npc)) {
            return constants[0] != 0;
        } else {
            NPC nearest = NPCs.getNearest(decodedStrings[constants[0]]);
            if (isNotNull(nearest) && !isZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
                if (lessThan(Combat.getCurrentHealth(), constants[4])) {
                    TeleportLoader.enterHouse();
                    return constants[0] != 0;
                }

                if (isZero(nearest.getWorldLocation().distanceTo(Players.getLocal()))) {
                    nearest.interact(decodedStrings[constants[5]]);
                } else if (lessOrEqual(nearest.getWorldLocation().distanceTo(Players.getLocal()), constants[1])) {
                    // step to the closest walkable tile at least two tiles away that is outside the NPC's area
                    WorldPoint point = Players.getLocal().getWorldLocation().createWorldArea(constants[5]).toWorldPointList().stream().filter((candidate) -> {
                        return (greaterOrEqual(candidate.distanceTo(nearest.getWorldLocation()), constants[5]) ? constants[1] : constants[0]) != 0;
                    }).filter((candidate) -> {
                        return (isZero(npc.getWorldArea().contains(candidate) ? 1 : 0) ? constants[1] : constants[0]) != 0;
                    }).filter(Reachable::isWalkable).min(Comparator.comparingInt((candidate) -> {
                        return candidate.distanceTo(Players.getLocal());
                    })).orElse(null);
                    if (isNull(point)) {
                        return constants[0] != 0;
                    }

                    Movement.setDestination(point);
                    return constants[1] != 0;
                }
            } else {
                if (isNotNull(Projectiles.getNearest(constants[2]))) {
                    Item item = Inventory.getFirst(constants[3]);
                    if (isNotNull(item)) {
                        item.interact(decodedStrings[constants[1]]);
                    }

                    return constants[1] != 0;
                }

                return constants[0] != 0;
            }

            return constants[1] != 0;
        }
    }

    private static void initStrings() {
        decodedStrings = new String[constants[9]];
        decodedStrings[constants[0]] = xorDecode("", "");
        decodedStrings[constants[1]] = decryptCipherText("", "");
        decodedStrings[constants[5]] = xorDecode("", "");
        decodedStrings[constants[6]] = decryptCipherText("", "");
        decodedStrings[constants[7]] = decryptDesText("", "");
        decodedStrings[constants[8]] = decryptDesText("", "");
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static String decryptDesText(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptCipherText(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object value) {
        return value != null;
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

    public KillingCoreTask() {
    }

    static {
        initConstants();
        initStrings();
        projectileId = constants[2];
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (0x8f ^ 0x9f ^ (0x1d ^ 0x2b)) & (0x71 ^ 0x66 ^ (0x48 ^ 0x79) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = ~0x7680 & 0x77bf;
        constants[3] = ~0x41c2 & 0x6fde;
        constants[4] = 0xc2 ^ 0xa9 ^ (6 ^ 0x40);
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 177 ^ 181;
        constants[8] = 0x4a ^ 0x6c ^ (0x52 ^ 0x71);
        constants[9] = 16 + 87 - 52 + 119 ^ 50 + 16 - 14 + 120;
        constants[10] = 110 ^ 102;
    }
}
