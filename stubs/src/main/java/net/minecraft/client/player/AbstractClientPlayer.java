// Stand-in for Minecraft's AbstractClientPlayer: a player on the client side, with its skin model ("default"/"slim").
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private static final ResourceLocation WIDE_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    private static final ResourceLocation SLIM_SKIN = new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png");

    private String modelName = "default";

    /** Stand-in constructor: the client level and the inventory shared with the server player (null for its own). */
    public AbstractClientPlayer(ClientLevel level, Inventory shared) {
        super(level, shared);
    }

    /** getModelName: "default" (wide arms) or "slim". */
    public String m_108564_() {
        return modelName;
    }

    /** getSkinTextureLocation: the default skin for the model, as when no custom skin is loaded. */
    public ResourceLocation m_108560_() {
        return "slim".equals(modelName) ? SLIM_SKIN : WIDE_SKIN;
    }

    // Stand-in: choose the skin model ("default" or "slim"), as the player's skin would.
    public void setModelName(String modelName) {
        if (!"default".equals(modelName) && !"slim".equals(modelName)) {
            throw new IllegalArgumentException("Skin model must be default or slim: " + modelName);
        }
        this.modelName = modelName;
    }
}
