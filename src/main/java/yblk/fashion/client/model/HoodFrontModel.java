/*
 * Builds a head-only layer that holds just the front half of a hood: one 8×8×4 box grown 0.5 on
 * every side. All other humanoid parts are empty and are hidden by the constructor.
 */
package yblk.fashion.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class HoodFrontModel<T extends LivingEntity> extends HumanoidModel<T> {

	public static final ModelLayerLocation LAYER =
			new ModelLayerLocation(new ResourceLocation("fashion", "hood_front"), "main");

	/**
	 * Grows every axis by 0.5 on each side, so the 8×8×4 box renders as 9×9×5 and spans z -4.5 to
	 * 0.5 around the front half of the head.
	 */
	private static final CubeDeformation HAT = new CubeDeformation(0.5F);

	public HoodFrontModel(ModelPart root) {
		super(root);
		// only the head part is drawn
		this.f_102809_.f_104207_ = false;
		this.f_102810_.f_104207_ = false;
		this.f_102812_.f_104207_ = false;
		this.f_102811_.f_104207_ = false;
		this.f_102814_.f_104207_ = false;
		this.f_102813_.f_104207_ = false;
	}

	public static LayerDefinition create() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();

		// These empty parts exist only because the parent constructor looks up each humanoid part
		// by name. Their visibility is switched off once the model is built.
		root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		// front half of the hood (8×8×4), texture at (36, 4)
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(36, 4)
						.m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 4.0F, HAT),
				PartPose.f_171404_);

		// The hood box's texture unwrap, starting at (36, 4), has to fit inside this 64×64 sheet.
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}
}
