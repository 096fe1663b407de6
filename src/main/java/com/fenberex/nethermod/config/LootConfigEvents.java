package com.fenberex.nethermod.config;

import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hooks the table-load event and swaps in our custom loot, if the config allows it.
 *
 * Each Warpling table is replaced entirely with the one built from NetherConfig values.
 */
@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootConfigEvents {

    /**
     * The three checks are independent, so one name can match at most one table id; each switch
     * only gates its own table.
     */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // The name is compared first, so the config value is only read for the Warpling Village
        // table, not for every table that loads.
        if (event.getName().equals(WarplingVillageLoot.TABLE_ID)
                && NetherConfig.ENABLE_CUSTOM_LOOT.get()) {
            // setTable replaces the whole loaded table, including any datapack version, which is
            // why the switch exists.
            event.setTable(WarplingVillageLoot.build());
        }
        if (event.getName().equals(WarplingInnLoot.TABLE_ID)
                && NetherConfig.INN_ENABLE_CUSTOM_LOOT.get()) {
            event.setTable(WarplingInnLoot.build());
        }
        if (event.getName().equals(WarplingInnTreasureLoot.TABLE_ID)
                && NetherConfig.TREASURE_ENABLE_CUSTOM_LOOT.get()) {
            event.setTable(WarplingInnTreasureLoot.build());
        }
    }
}
