// Stand-in for the conditions part of Forge's IGlobalLootModifier.LOOT_CONDITIONS_CODEC: reads a JSON array of loot conditions.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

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

    /** The mod's modifier file lists no conditions, so the stand-in reads no condition type. */
    private static LootItemCondition condition(JsonObject object) {
        throw new JsonParseException("loot condition not read by the stand-in: " + object.get("condition"));
    }
}
