// Stand-in for Minecraft's PartDefinition: a named node of a mesh with its cubes, pose and children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.m_171557_(), pose);
        PartDefinition old = children.put(name, child);
        if (old != null) {
            child.children.putAll(old.children);
        }
        return child;
    }

    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        for (Map.Entry<String, PartDefinition> e : children.entrySet()) {
            bakedChildren.put(e.getKey(), e.getValue().m_171583_(texWidth, texHeight));
        }
        List<ModelPart.Cube> bakedCubes = cubes.stream().map(c -> c.m_171455_(texWidth, texHeight)).toList();
        ModelPart part = new ModelPart(bakedCubes, bakedChildren);
        // This only loads the pose into the part; Minecraft's bake also records it as the part's
        // initial pose, which this stub's ModelPart does not keep.
        part.m_171322_(partPose);
        return part;
    }
}
