// Stand-in for Minecraft's ZombieRenderer: a humanoid mob renderer with the armour layer and Curios' layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import top.theillusivec4.curios.client.render.CuriosLayer;

public class ZombieRenderer extends LivingEntityRenderer<Zombie, HumanoidModel<Zombie>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
        m_115326_(new HumanoidArmorLayer<>(this, HumanoidArmorLayer.armorModel(0.5F), HumanoidArmorLayer.armorModel(1.0F)));
        // Minecraft also adds held-item, custom-head and elytra layers here; Curios adds its layer
        // through Forge's AddLayers event.
        m_115326_(new CuriosLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(Zombie zombie) {
        return TEXTURE;
    }
}
