/*
 * Renders the local player and zombies through the client entity renderer, then inspects the
 * recorded buffers: which textures received vertices, and the vertices' positions, texture
 * coordinates and colours. Model and curios flags are read back after each frame. Before all
 * tests, zombies get curios slots mask, outerwear, vest, pants and body. Before each test the
 * camera goes to third person, the wide model is chosen, all equipment slots are cleared and the
 * first entry of each of the five curios slots is emptied.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import yblk.fashion.client.FashionCurioRenderer;
import yblk.fashion.client.MobClothingLayer;
import yblk.fashion.client.model.TShirtModel;
import yblk.fashion.item.ClothingItem;

class ClientRenderTest {
    @BeforeAll
    static void start() {
        Host.start();
        // Lists zombie as a curios wearer with these five slots, which zombie() attaches and the
        // mob tests fill.
        CuriosApi.loadEntities(JsonParser.parseString(
                "{\"entities\":[\"zombie\"],\"slots\":[\"mask\",\"outerwear\",\"vest\",\"pants\",\"body\"]}").getAsJsonObject());
    }

    @BeforeEach
    void thirdPerson() {
        // Third person, because the player's clothing is skipped when the local player is drawn in
        // the world in first person.
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        Host.localPlayer.setModelName("default");
        for (EquipmentSlot slot : EquipmentSlot.values()) Host.localPlayer.m_8061_(slot, ItemStack.f_41583_);
        for (String slot : List.of("mask", "outerwear", "vest", "pants", "body")) CuriosApi.unequipCurio(Host.serverPlayer, slot, 0);
    }

    static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fashion", id)));
    }

    static MultiBufferSource.BufferSource render(Entity entity) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        // Draws at the origin with yaw 0, partial tick 1 and a fixed packed light into a fresh
        // buffer source whose recorded buffers the helpers read.
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0, 0, 0, 0, 1, new PoseStack(), buffer, 0xF000F0);
        return buffer;
    }

    /** Recorded vertices drawn with the texture path given (under any render type). */
    static List<BufferBuilder.Vertex> drawn(MultiBufferSource.BufferSource buffer, String path) {
        // Matches on the path alone, so the namespace and render type are ignored.
        return buffer.recorded().entrySet().stream().filter(e -> e.getKey().texture().getPath().equals(path))
                .flatMap(e -> e.getValue().vertices().stream()).toList();
    }

    static Set<String> textures(MultiBufferSource.BufferSource buffer) {
        // Buffers with no vertices are skipped, so a render type that is present but empty does
        // not count; entries are namespace:path strings.
        return buffer.recorded().entrySet().stream().filter(e -> e.getValue().vertexCount() > 0)
                .map(e -> e.getKey().texture().toString()).collect(Collectors.toSet());
    }

    static Zombie zombie() {
        // The zombie joins the client level, and its curios inventory comes from the zombie config
        // loaded in start.
        Zombie zombie = EntityType.f_20501_.m_20615_(Host.clientLevel);
        Host.clientLevel.m_7967_(zombie);
        CuriosApi.attachInventory(zombie, new ResourceLocation("zombie"));
        return zombie;
    }

    @Test
    void wornClothingIsDrawnOnThePlayerAndSkinOverlaysHiddenOnlyForTheFrame() {
        // Skin vertices of an unclothed player, the baseline the hidden overlays are compared
        // against.
        int naked = drawn(render(Host.localPlayer), "textures/entity/player/wide/steve.png").size();
        Host.localPlayer.m_8061_(EquipmentSlot.CHEST, stack("red_tshirt"));
        Host.localPlayer.m_8061_(EquipmentSlot.LEGS, stack("blue_pants"));
        CuriosApi.equipCurio(Host.serverPlayer, "outerwear", 0, stack("green_hoodie"));
        CuriosApi.equipCurio(Host.serverPlayer, "body", 0, stack("red_backpack"));
        MultiBufferSource.BufferSource wide = render(Host.localPlayer);
        assertTrue(textures(wide).containsAll(Set.of("fashion:textures/models/red_tshirt.png",
                "fashion:textures/models/blue_pants.png", "fashion:textures/models/green_hoodie.png",
                "fashion:textures/models/red_backpack.png")), textures(wide).toString());
        // The armour pass draws nothing for a player: the layers above did.
        assertEquals(0, wide.buffer(RenderType.m_110431_(new ResourceLocation("fashion:textures/models/red_tshirt.png"))).vertexCount());
        // Jacket, sleeves and pants overlays were hidden while drawing and are back afterwards.
        assertTrue(drawn(wide, "textures/entity/player/wide/steve.png").size() < naked);
        PlayerModel<?> model = ((PlayerRenderer) Minecraft.m_91087_().m_91290_().getSkinMap().get("default")).m_7200_();
        assertTrue(model.f_103378_.f_104207_ && model.f_103374_.f_104207_ && model.f_103377_.f_104207_);

        Host.localPlayer.setModelName("slim");
        MultiBufferSource.BufferSource slim = render(Host.localPlayer);
        assertTrue(textures(slim).contains("minecraft:textures/entity/player/slim/alex.png"));
        // Slim arms are narrower, so the shirt's widest vertex lies closer to the centre than on
        // the wide model.
        assertTrue(maxX(drawn(slim, "textures/models/red_tshirt.png")) < maxX(drawn(wide, "textures/models/red_tshirt.png")));

        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        // In first person the local player's clothing is not drawn in the world.
        assertFalse(textures(render(Host.localPlayer)).stream().anyMatch(t -> t.startsWith("fashion:")));
        // ...but the inventory screen's preview of the player shows it.
        Minecraft.m_91087_().m_91152_(new InventoryScreen(Host.localPlayer));
        // Renders a whole frame with the inventory screen open and then closes the screen; the
        // check reads that frame's buffers.
        Minecraft.m_91087_().f_91063_.m_109093_(0, 0, true);
        Minecraft.m_91087_().m_91152_(null);
        assertTrue(textures(Minecraft.m_91087_().f_91063_.lastFrame().m_280091_()).contains("fashion:textures/models/red_tshirt.png"));

        // The art: every texture drawn is in the resources.
        wide.m_109911_();
        // Only fashion textures are checked; none loaded while drawing may be marked missing.
        Minecraft.m_91087_().m_91097_().textures().forEach((location, texture) -> assertFalse(
                location.getNamespace().equals("fashion") && ((SimpleTexture) texture).missing(), location.toString()));
    }

    /**
     * The curios render toggles of the entries in the named slot.
     */
    static NonNullList<Boolean> renders(LivingEntity wearer, String slot) {
        return CuriosApi.getCuriosInventory(wearer).resolve().orElseThrow().getCurios().get(slot).getRenders();
    }

    @Test
    void fullGhillieSuitHidesExtrasAndSkinOverlaysForTheFrameOnly() {
        for (String piece : List.of("ghillie_hood", "ghillie_top", "ghillie_pants", "ghillie_boots")) {
            ItemStack stack = stack(piece);
            // Each piece goes into the equipment slot its armour type names.
            Host.localPlayer.m_8061_(((ClothingItem) stack.m_41720_()).m_266204_().m_266308_(), stack);
        }
        CuriosApi.equipCurio(Host.serverPlayer, "body", 0, stack("red_backpack"));
        MultiBufferSource.BufferSource buffer = render(Host.localPlayer);
        // With all four pieces worn, the backpack is not drawn.
        assertFalse(textures(buffer).contains("fashion:textures/models/red_backpack.png"));
        // 36 quads are six cubes with six faces each, so every overlay cube was skipped for this
        // frame.
        assertEquals(36, drawn(buffer, "textures/entity/player/wide/steve.png").size() / 4, "only head, body, arms and legs");
        // The body slot's render flag is still true, so the backpack was hidden without changing
        // the flag.
        assertTrue(renders(Host.localPlayer, "body").get(0));
    }

    @Test
    void mobCurioRenderFlagsAreForcedOnForTheFrameOnly() {
        Zombie zombie = zombie();
        CuriosApi.equipCurio(zombie, "outerwear", 0, stack("black_coat"));
        // The zombie's flag is turned off, yet the coat is drawn and the flag reads false again
        // afterwards.
        renders(zombie, "outerwear").set(0, false);
        assertTrue(textures(render(zombie)).contains("fashion:textures/models/black_coat.png"));
        assertFalse(renders(zombie, "outerwear").get(0));
    }

    static double maxX(List<BufferBuilder.Vertex> vertices) {
        // The widest absolute x among the vertices, or 0 when there are none.
        return vertices.stream().mapToDouble(v -> Math.abs(v.x())).max().orElse(0);
    }

    @Test
    void hoodTearsGhillieTintAndCapeFollowWhatIsWorn() throws ReflectiveOperationException {
        ItemStack hoodie = stack("green_hoodie");
        CuriosApi.equipCurio(Host.serverPlayer, "outerwear", 0, hoodie);
        List<BufferBuilder.Vertex> closed = drawn(render(Host.localPlayer), "textures/models/green_hoodie.png");
        ClothingItem.setHoodOpen(hoodie, true);
        // Opening the hood changes the hoodie's vertices.
        assertNotEquals(closed, drawn(render(Host.localPlayer), "textures/models/green_hoodie.png"));

        ItemStack shirt = stack("red_tshirt");
        Host.localPlayer.m_8061_(EquipmentSlot.CHEST, shirt);
        assertTrue(drawn(render(Host.localPlayer), "textures/models/red_tshirt_tear.png").isEmpty());
        // Damage 50 makes the tear overlay appear, drawn half transparent at alpha 127.
        shirt.m_41721_(50);
        List<BufferBuilder.Vertex> tears = drawn(render(Host.localPlayer), "textures/models/red_tshirt_tear.png");
        assertFalse(tears.isEmpty());
        assertEquals(127, tears.get(0).a());

        // The biome at the player's block gets colour 0x6A7039, and the ghillie leaves take its
        // red, green and blue bytes as their vertex colour.
        Host.clientLevel.setBiome(BlockPos.m_274561_(Host.localPlayer.m_20185_(), Host.localPlayer.m_20186_(),
                Host.localPlayer.m_20189_()), new Biome(0x6A7039));
        Host.localPlayer.m_8061_(EquipmentSlot.HEAD, stack("ghillie_hood"));
        BufferBuilder.Vertex leaf = drawn(render(Host.localPlayer), "textures/models/ghillie.png").get(0);
        assertEquals(List.of(0x6A, 0x70, 0x39), List.of(leaf.r(), leaf.g(), leaf.b()));

        Host.localPlayer.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        CuriosApi.unequipCurio(Host.serverPlayer, "outerwear", 0);
        CuriosApi.equipCurio(Host.serverPlayer, "outerwear", 0, stack("black_coat"));
        render(Host.localPlayer);
        // The cloak part is a private field of PlayerModel, read by reflection after rendering
        // with the black coat worn; it sits at z -0.7.
        Field cloak = PlayerModel.class.getDeclaredField("f_103373_");
        cloak.setAccessible(true);
        PlayerModel<?> model = ((PlayerRenderer) Minecraft.m_91087_().m_91290_().getSkinMap().get("default")).m_7200_();
        assertEquals(-0.7F, ((ModelPart) cloak.get(model)).f_104202_, 1e-6);
    }

    @Test
    void calfCuffsReadInsideTheSkinAndTheCoatPlacketStandsInFrontOfTheCoat() {
        Host.localPlayer.m_8061_(EquipmentSlot.LEGS, stack("blue_pants"));
        CuriosApi.equipCurio(Host.serverPlayer, "outerwear", 0, stack("black_coat"));
        MultiBufferSource.BufferSource buffer = render(Host.localPlayer);
        List<BufferBuilder.Vertex> skin = drawn(buffer, "textures/entity/player/wide/steve.png");
        // Texture v runs from 0 to 1 across the skin, so any v above 1 would read outside it; the
        // calf cuffs must stay within.
        assertTrue(skin.stream().allMatch(v -> v.v() <= 1.0F), "a skin texel below the 64-row skin");
        // The placket is the one skin quad reading u 23..25.
        double placketZ = skin.stream().filter(v -> Math.round(v.u() * 64) == 23).findFirst().orElseThrow().z();
        DoubleSummaryStatistics coat = drawn(buffer, "textures/models/black_coat.png").stream()
                .mapToDouble(BufferBuilder.Vertex::z).summaryStatistics();
        // The placket's z lies outside the coat's z range, so it sits in front of or behind all
        // coat vertices rather than among them.
        assertTrue(placketZ < coat.getMin() || placketZ > coat.getMax(), "placket inside the coat");
    }

    @Test
    void mobArmourSlotsUseTheItemsClientModel() {
        Zombie zombie = zombie();
        zombie.m_8061_(EquipmentSlot.CHEST, stack("red_tshirt"));
        // Forge's client item extensions supply the shirt's armour model for a zombie's chest
        // slot.
        assertInstanceOf(TShirtModel.class, IClientItemExtensions.of(stack("red_tshirt").m_41720_())
                .getHumanoidArmorModel(zombie, stack("red_tshirt"), EquipmentSlot.CHEST, null));
        MultiBufferSource.BufferSource buffer = render(zombie);
        // Unlike for the player, the zombie's armour pass draws the shirt.
        assertTrue(buffer.buffer(RenderType.m_110431_(new ResourceLocation("fashion:textures/models/red_tshirt.png"))).quadCount() > 0);
    }

    @Test
    void curioClothingOnMobsIsDrawnThroughTheCurioRenderer() {
        // The coat's curios renderer is the shared FashionCurioRenderer instance.
        assertSame(FashionCurioRenderer.INSTANCE, CuriosRendererRegistry.getRenderer(stack("black_coat").m_41720_()).orElseThrow());
        Zombie zombie = zombie();
        CuriosApi.equipCurio(zombie, "outerwear", 0, stack("black_coat"));
        CuriosApi.equipCurio(zombie, "mask", 0, stack("black_bandana"));
        CuriosApi.equipCurio(zombie, "body", 0, stack("red_backpack"));
        assertTrue(textures(render(zombie)).containsAll(Set.of("fashion:textures/models/black_coat.png",
                "fashion:textures/models/black_bandana.png", "fashion:textures/models/red_backpack.png")));
    }

    @Test
    void humanoidMobRenderersCarryOneMobClothingLayer() {
        LivingEntityRenderer<?, ?> renderer = (LivingEntityRenderer<?, ?>) Minecraft.m_91087_().m_91290_().f_114362_.get(EntityType.f_20501_);
        // Exactly one MobClothingLayer on the zombie renderer, and none on any player renderer.
        assertEquals(1, renderer.layers().stream().filter(l -> l instanceof MobClothingLayer).count());
        for (var player : Minecraft.m_91087_().m_91290_().getSkinMap().values()) {
            assertFalse(((PlayerRenderer) player).layers().stream().anyMatch(l -> l instanceof MobClothingLayer));
        }
    }
}
