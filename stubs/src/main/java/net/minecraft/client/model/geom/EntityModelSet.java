// Stand-in for Minecraft's EntityModelSet: the registered layer definitions, baked into ModelParts on request.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();

    /** Starts with the vanilla layers the stand-in knows (the wide and slim player models). */
    public EntityModelSet() {
        roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        roots.put(ModelLayers.f_171166_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, true), 64, 64));
        roots.put(ModelLayers.f_171223_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
    }

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("layer " + location + " has no baked model");
        }
        return definition.m_171564_();
    }

    // Stand-in: Host registers each LayerDefinition handed to EntityRenderersEvent.RegisterLayerDefinitions.
    public void register(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition);
    }

    // Stand-in accessor: every registered layer.
    public Map<ModelLayerLocation, LayerDefinition> layers() {
        return Collections.unmodifiableMap(roots);
    }
}
