// Plain stand-in for Minecraft 1.20.1 (see README): a creative inventory tab.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static class Builder {
    }

    public interface Output {
    }

    public static class ItemDisplayParameters {
    }

    public interface DisplayItemsGenerator {
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY;
    }
}
