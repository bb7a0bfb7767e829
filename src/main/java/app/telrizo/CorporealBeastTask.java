package app.telrizo;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@Singleton
@TaskDesc(name = "Attacking corporeal beast")
public class CorporealBeastTask extends AbstractSquireTask
{
    private static final int noLoadoutKey = -1;

    private static final int minimumHP = 45;

    private static final int minimumSpecForSpecialAttack = 30;

    private static final int minimumSpecForSecondarySpecial = 50;

    private static final int secondarySpecialItemId = 11804;

    private static final int maximumHealthRatio = 200;

    private static final int minimumHealthRatio = 1;

    private static final String specWeaponName = decryptWithDigestKey("", "");

    private static final String specWeaponAction = decryptDes("", "");

    private static final String secondarySpecialAction = decryptWithDigestKey("", "");

    private static final String npcAction = decryptWithDigestKey("", "");

    private static final String requiredInventoryItemName = decryptXor("", "");

    private static final String requiredEquipmentItemName = decryptDes("", "");

    @Inject
    private SquireCorp squireCorp;

    @Inject
    private LoadoutSwitcher loadoutSwitcher;

    @Override
    public boolean run()
    {
        if (loadoutSwitcher.pickLoadoutKey() != noLoadoutKey)
        {
            return false;
        }

        final NPC nearestNpc = findNearestNpc();
        if (nearestNpc == null || !Reachable.isInteractable(nearestNpc) || nearestNpc.isDead())
        {
            return false;
        }

        Player nearestOtherPlayer = Players.getNearest(
                player -> player != Players.getLocal() && player.getInteracting() == nearestNpc && !player.isFriend()
        );

        if (nearestOtherPlayer != null)
        {
            squireCorp.setHopFlag(true);
            return false;
        }

        if (Combat.getCurrentHealth() < minimumHP)
        {
            TeleportLoader.enterHouse();
            return false;
        }

        if (Combat.getSpecEnergy() >= minimumSpecForSpecialAttack && shouldUseSpecial(nearestNpc))
        {
            Item specWeapon = Inventory.getFirst(specWeaponName);
            if (specWeapon != null)
            {
                specWeapon.interact(specWeaponAction);
            }

            if (!Combat.isSpecEnabled())
            {
                Combat.toggleSpec();
            }
        }
        else if (Combat.getSpecEnergy() >= minimumSpecForSecondarySpecial && !shouldUseSpecial(nearestNpc))
        {
            Item secondaryWeapon = Inventory.getFirst(secondarySpecialItemId);
            if (secondaryWeapon != null)
            {
                secondaryWeapon.interact(secondarySpecialAction);
            }

            if (!Combat.isSpecEnabled())
            {
                Combat.toggleSpec();
            }
        }
        else
        {
            EquipmentSetup combatGear = config.fightLoadout().selected(EquipmentSetup.class);
            if (!Gear.isEquipped(combatGear.getIds()))
            {
                Gear.swapTo(combatGear);
            }
        }

        if (Players.getLocal().getInteracting() != nearestNpc)
        {
            nearestNpc.interact(npcAction);
            return true;
        }

        return false;
    }

    private boolean shouldUseSpecial(NPC beast)
    {
        // Neither carried nor worn: no special possible
        if (!Inventory.contains(requiredInventoryItemName) && !Equipment.contains(requiredEquipmentItemName))
        {
            return false;
        }

        return beast.getHealthRatio() < maximumHealthRatio && beast.getHealthRatio() > minimumHealthRatio;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decrypts with a key derived from the digest of the given key string
    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // DES decryption with the first 8 bytes of the key digest
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
