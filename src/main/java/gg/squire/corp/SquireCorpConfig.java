package gg.squire.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Selection;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config {
    @ConfigItem(keyName = "fightLoadout", name = "Fight loadout")
    default Selection fightLoadout() {
        return Selection.NONE;
    }

    @ConfigItem(keyName = "dwhLoadout", name = "DWH loadout")
    default Selection dwhLoadout() {
        return Selection.NONE;
    }

    @ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout")
    default Selection arcLightLoadout() {
        return Selection.NONE;
    }

    @ConfigItem(keyName = "bgsLoadout", name = "BGS loadout")
    default Selection bgsLoadout() {
        return Selection.NONE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout")
    default Selection bankLoadout() {
        return Selection.NONE;
    }

    @ConfigItem(keyName = "boostPercentage", name = "Boost again under (%)")
    default int boostPercentage() {
        return 10;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at hitpoints")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "lootThreshold", name = "Loot above (gp)")
    default int lootThreshold() {
        return 10000;
    }
}
