// Plain stand-in for Minecraft 1.20.1 (see README): the server's loot tables from data/<ns>/loot_tables (each posted as Forge's LootTableLoadEvent) and Forge's global loot modifiers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.entries.LootTableReference;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootTableIdCondition;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class LootDataManager {
    private static final Map<MinecraftServer, LootDataManager> BY_SERVER = new WeakHashMap<>();
    private final Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    /** Loads the tables (posting LootTableLoadEvent for each) and the global loot modifiers. */
    public LootDataManager() {
        for (ResourceLocation id : MinecraftServer.listData("loot_tables")) {
            // A table whose JSON fails to parse throws out of this constructor, so of() fails for
            // the whole server. The real manager logs the error and skips just that table.
            LootTableLoadEvent event = new LootTableLoadEvent(id, tableFromJson(MinecraftServer.readData(id, "loot_tables")));
            MinecraftForge.EVENT_BUS.post(event);
            // Cancelling the event has no effect here. Forge replaces a cancelled table with the
            // empty table.
            event.getTable().setLootTableId(id);
            tables.put(id, event.getTable());
        }
        // The list's "replace" flag is not read here. Forge uses it when merging global loot
        // modifier lists from several data packs.
        JsonObject list = MinecraftServer.readData(new ResourceLocation("forge", "global_loot_modifiers"), "loot_modifiers");
        if (list != null) {
            for (JsonElement entry : list.getAsJsonArray("entries")) {
                ResourceLocation id = new ResourceLocation(entry.getAsString());
                try {
                    JsonObject json = MinecraftServer.readData(id, "loot_modifiers");
                    Codec<? extends IGlobalLootModifier> codec = ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                            .getValue(new ResourceLocation(json.get("type").getAsString()));
                    if (codec == null) {
                        throw new JsonParseException("Unknown loot modifier type " + json.get("type"));
                    }
                    modifiers.add(codec.decode(json));
                } catch (RuntimeException e) {
                    LogUtils.getLogger().error("Couldn't load loot modifier {}", id, e);
                }
            }
        }
    }

    /** The server's loot data, loaded on first use. */
    public static synchronized LootDataManager of(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new LootDataManager());
    }

    /** The data reload (/reload): tables and modifiers are loaded again, so a changed config reaches LootTableLoadEvent. */
    public static synchronized void reload(MinecraftServer server) {
        BY_SERVER.put(server, new LootDataManager());
    }

    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

    public List<IGlobalLootModifier> modifiers() {
        return Collections.unmodifiableList(modifiers);
    }

    // ---- JSON (plain subset: item/empty/loot_table entries, set_count/set_nbt functions, random_chance/loot_table_id conditions)

    static LootTable tableFromJson(JsonObject json) {
        // Several fields are not read: the table's "type", "functions" and "random_sequence", and
        // each pool's "bonus_rolls" and "functions". The real parser applies all of them, so the
        // param set here always stays null.
        LootTable.Builder table = LootTable.m_79147_();
        for (JsonElement element : array(json, "pools")) {
            JsonObject pool = element.getAsJsonObject();
            LootPool.Builder builder = LootPool.m_79043_().m_165133_(number(pool.get("rolls")));
            array(pool, "conditions").forEach(c -> builder.m_79080_(conditionFromJson(c.getAsJsonObject())));
            array(pool, "entries").forEach(e -> builder.m_79076_(entry(e.getAsJsonObject())));
            table.m_79161_(builder);
        }
        return table.m_79167_();
    }

    private static LootPoolSingletonContainer.Builder<?> entry(JsonObject json) {
        // Entry "conditions" and "quality" are ignored. Other entry types, such as alternatives,
        // group, sequence, tag and dynamic, throw here, although the real parser accepts them.
        LootPoolSingletonContainer.Builder<?> entry = switch (type(json, "type")) {
            case "minecraft:item" -> LootItem.m_79579_(item(json.get("name").getAsString()));
            case "minecraft:empty" -> EmptyLootItem.m_79533_();
            case "minecraft:loot_table" -> LootTableReference.m_79776_(new ResourceLocation(json.get("name").getAsString()));
            default -> throw new JsonParseException("Unknown loot entry " + json);
        };
        if (json.has("weight")) {
            entry.m_79707_(json.get("weight").getAsInt());
        }
        array(json, "functions").forEach(f -> entry.m_79078_(function(f.getAsJsonObject())));
        return entry;
    }

    private static Item item(String id) {
        Item air = Items.f_41852_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null || item == air) {
            throw new JsonParseException("Unknown item " + id);
        }
        return item;
    }

    private static LootItemFunction function(JsonObject json) {
        return switch (type(json, "function")) {
            case "minecraft:set_count" -> SetItemCountFunction.m_165412_(number(json.get("count")));
            case "minecraft:set_nbt" -> {
                try {
                    yield SetNbtFunction.m_81187_(TagParser.m_129359_(json.get("tag").getAsString()));
                } catch (Exception e) {
                    throw new JsonParseException("Bad tag in " + json, e);
                }
            }
            default -> throw new JsonParseException("Unknown loot function " + json);
        };
    }

    private static NumberProvider number(JsonElement json) {
        if (json == null) {
            return ConstantValue.m_165692_(1.0F);
        }
        if (json.isJsonPrimitive()) {
            return ConstantValue.m_165692_(json.getAsFloat());
        }
        JsonObject object = json.getAsJsonObject();
        return switch (type(object, "type")) {
            case "minecraft:constant" -> ConstantValue.m_165692_(object.get("value").getAsFloat());
            case "minecraft:uniform" -> UniformGenerator.m_165780_(object.get("min").getAsFloat(), object.get("max").getAsFloat());
            default -> throw new JsonParseException("Unknown number provider " + json);
        };
    }

    public static LootItemCondition conditionFromJson(JsonObject json) {
        return switch (type(json, "condition")) {
            case "minecraft:random_chance" -> LootItemRandomChanceCondition.m_81927_(json.get("chance").getAsFloat());
            case "forge:loot_table_id" -> new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString()));
            default -> throw new JsonParseException("Unknown loot condition " + json);
        };
    }

    public static JsonObject conditionToJson(LootItemCondition condition) {
        JsonObject json = new JsonObject();
        if (condition instanceof LootItemRandomChanceCondition chance) {
            json.addProperty("condition", "minecraft:random_chance");
            json.addProperty("chance", chance.probability());
        } else if (condition instanceof LootTableIdCondition table) {
            json.addProperty("condition", "forge:loot_table_id");
            json.addProperty("loot_table_id", table.targetLootTableId().toString());
        } else {
            throw new JsonParseException("Cannot write loot condition " + condition);
        }
        return json;
    }

    private static String type(JsonObject json, String key) {
        if (!json.has(key)) {
            throw new JsonParseException("No " + key + " in " + json);
        }
        return new ResourceLocation(json.get(key).getAsString()).toString();
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }
}
