// Plain stand-in for Forge 47 (see README): posted on the mod bus after a creative tab's contents are built; changes reach the tab.
package net.minecraftforge.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> tabKey;

    /** The tab's contents must be built (CreativeModeTab.m_269498_) before the event is posted. */
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
        this.tab = tab;
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** The tab's entries in order; removing through the iterator removes from the tab. */
    public Set<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> getEntries() {
        return tab.contents().entrySet();
    }

    @Override
    public void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        tab.contents().put(stack, visibility);
    }
}
