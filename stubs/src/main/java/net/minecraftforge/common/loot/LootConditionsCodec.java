// Stand-in for the conditions part of Forge's IGlobalLootModifier.LOOT_CONDITIONS_CODEC: reads a JSON array of loot conditions.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

final class LootConditionsCodec implements Codec<LootItemCondition[]> {
    static final LootConditionsCodec INSTANCE = new LootConditionsCodec();

    private LootConditionsCodec() {
    }

    @Override
    public LootItemCondition[] decode(JsonElement json) {
        if (!json.isJsonArray()) {
            throw new JsonParseException("Expected an array of loot conditions, got " + json);
        }
        LootItemCondition[] out = new LootItemCondition[json.getAsJsonArray().size()];
        int i = 0;
        for (JsonElement e : json.getAsJsonArray()) {
            out[i++] = condition(e.getAsJsonObject());
        }
        return out;
    }

    /** The conditions a global loot modifier file may use here: forge:loot_table_id, random_chance, inverted. */
    private static LootItemCondition condition(JsonObject object) {
        if (!object.has("condition")) {
            throw new JsonParseException("Loot condition without a \"condition\" type: " + object);
        }
        ResourceLocation type = new ResourceLocation(object.get("condition").getAsString());
        switch (type.toString()) {
            case "forge:loot_table_id": {
                ResourceLocation id = new ResourceLocation(object.get("loot_table_id").getAsString());
                return context -> id.equals(context.getQueriedLootTableId());
            }
            case "minecraft:random_chance": {
                float chance = object.get("chance").getAsFloat();
                return context -> context.m_230907_().m_188501_() < chance;
            }
            case "minecraft:inverted": {
                LootItemCondition term = condition(object.getAsJsonObject("term"));
                return context -> !term.test(context);
            }
            default:
                throw new JsonParseException("Unknown loot condition type " + type);
        }
    }
}
