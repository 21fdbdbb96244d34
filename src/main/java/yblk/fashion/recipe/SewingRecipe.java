/*
 * Defines a data-driven sewing recipe type. Each recipe names a product string, a TShirtColor and
 * a fabric count, and matches a container holding at least that much sewing fabric plus that
 * color's dye. resultStack turns product and color into the matching item, falling back to a fixed
 * color where a product lacks the requested one and to a T-shirt for unknown product names. The
 * nested Serializer builds recipes from JSON with default fabric counts and color checks for each
 * product, and sends the same three fields over the network in a fixed order.
 */
package yblk.fashion.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import yblk.fashion.init.ModItems;
import yblk.fashion.init.ModRecipes;
import yblk.fashion.item.ClothingFabric;
import yblk.fashion.item.TShirtColor;

public class SewingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final String product;
    private final TShirtColor color;
    /**
     * This is the minimum total of sewing fabric, summed across stacks; 0 means the dye alone is
     * enough.
     */
    private final int fabricCount;

    public SewingRecipe(ResourceLocation id, String product, TShirtColor color, int fabricCount) {
        this.id = id;
        this.product = product;
        this.color = color;
        this.fabricCount = fabricCount;
    }

    public String getProduct() { return product; }
    public TShirtColor getColor() { return color; }
    public int getFabricCount() { return fabricCount; }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Fabric is counted by each stack's m_41613_, not by slots, so stacks of 3 and 2 give 5,
        // which meets a hoodie's default of 5. Any number of matching dye stacks may be present
        // but at least one is needed, and a dye of another color or any other item rejects the
        // container.
        int fabric = 0;
        boolean hasDye = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (ClothingFabric.isSewingFabric(stack)) fabric += stack.m_41613_();
            else if (stack.m_41720_() == color.dyeItem()) hasDye = true;
            else return false;
        }
        return fabric >= fabricCount && hasDye;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // Both this method and m_8043_ build a fresh stack on each call, so callers never share
        // one instance.
        return resultStack();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any container size is accepted, because the slot contents alone decide the match.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return resultStack();
    }

    private ItemStack resultStack() {
        // Unknown product strings, including the serializer's default "tshirt", fall through to
        // the T-shirt in the recipe's color.
        return switch (product) {
            case "pants" -> new ItemStack(ModItems.PANTS.get(color).get());
            case "shorts" -> new ItemStack(ModItems.SHORTS.get(color).get());
            case "hoodie" -> new ItemStack(ModItems.HOODIES.get(color).get());
            case "jacket" -> new ItemStack(ModItems.JACKETS.get(color).get());
            // 背心類：有專屬染色用專屬；無則回退預設色
            case "tank_top" -> color.hasTankTop()
                    ? new ItemStack(ModItems.TANK_TOPS.get(color).get())
                    : new ItemStack(ModItems.TANK_TOPS.get(TShirtColor.WHITE).get());
            case "vest" -> color.hasVest()
                    ? new ItemStack(ModItems.VESTS.get(color).get())
                    : new ItemStack(ModItems.VESTS.get(TShirtColor.BLACK).get());
            // Helmet, straw hat and NVG ignore the color and yield their single item.
            case "helmet" -> new ItemStack(ModItems.HELMET.get());
            // 直接返回對應顏色
            case "coat" -> new ItemStack(ModItems.COATS.get(color).get());
            case "sneakers" -> new ItemStack(ModItems.SNEAKERS.get(color).get());
            case "shoes" -> new ItemStack(ModItems.SHOES.get(color).get());
            case "hat" -> new ItemStack(ModItems.HATS.get(color).get());
            case "cowboy_hat" -> new ItemStack(ModItems.COWBOY_HATS.get(color).get());
            case "straw_hat" -> new ItemStack(ModItems.STRAW_HAT.get());
            case "cap" -> new ItemStack(ModItems.CAPS.get(color).get());
            // 不支援的顏色回退黑色
            case "bandana" -> color.hasBandana()
                    ? new ItemStack(ModItems.BANDANAS.get(color).get())
                    : new ItemStack(ModItems.blackBandana());
            case "balaclava" -> color.hasBalaclava()
                    ? new ItemStack(ModItems.BALACLAVAS.get(color).get())
                    : new ItemStack(ModItems.blackBalaclava());
            case "nvg" -> new ItemStack(ModItems.NVG.get());
            // 包類：不支援的顏色回退預設色
            case "clutch" -> color.hasClutch()
                    ? new ItemStack(ModItems.CLUTCHES.get(color).get())
                    : new ItemStack(ModItems.CLUTCHES.get(TShirtColor.BLACK).get());
            case "sports_bag" -> color.hasSportsBag()
                    ? new ItemStack(ModItems.SPORTS_BAGS.get(color).get())
                    : new ItemStack(ModItems.SPORTS_BAGS.get(TShirtColor.RED).get());
            case "backpack" -> color.hasBackpack()
                    ? new ItemStack(ModItems.BACKPACKS.get(color).get())
                    : new ItemStack(ModItems.BACKPACKS.get(TShirtColor.RED).get());
            default -> new ItemStack(ModItems.TSHIRTS.get(color).get());
        };
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.SEWING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.SEWING_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<SewingRecipe> {
        @Override
        public SewingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // When both fields are missing, the recipe is a white T-shirt.
            String product = GsonHelper.m_13851_(json, "product", "tshirt");
            String colorId = GsonHelper.m_13851_(json, "color", "white");
            TShirtColor color = null;
            // The lookup compares each constant's id with exact string equality, and an unknown id
            // throws instead of falling back to a default.
            for (TShirtColor c : TShirtColor.values()) {
                if (c.id.equals(colorId)) {
                    color = c;
                    break;
                }
            }
            if (color == null) {
                throw new IllegalArgumentException("Unknown sewing color: " + colorId);
            }
            // An explicit fabric_count wins; otherwise the default comes from the product. For
            // example, a jacket without the field needs 8 fabric, while shoes, cowboy hats and
            // straw hats need none.
            int fabric = GsonHelper.m_13824_(json, "fabric_count", switch (product) {
                case "sneakers", "cap", "vest", "helmet", "nvg" -> 1;
                case "shorts", "bandana" -> 2;
                case "balaclava" -> 3;
                case "pants", "hat", "clutch" -> 4;
                case "hoodie" -> 5;
                case "coat", "sports_bag" -> 6;
                case "jacket", "backpack" -> 8;
                case "shoes", "cowboy_hat", "straw_hat" -> 0;
                default -> 3;
            });
            // Only these six products reject unsupported colors at load time. Products with
            // fallbacks in resultStack, such as tank_top or bandana, load with any color.
            if ("shoes".equals(product) && !color.hasShoes()) {
                throw new IllegalArgumentException("Shoes only support black/brown/orange, got: " + colorId);
            }
            if ("cowboy_hat".equals(product) && !color.hasCowboyHat()) {
                throw new IllegalArgumentException("Cowboy hat only support black/brown/orange, got: " + colorId);
            }
            if ("coat".equals(product) && !color.hasCoat()) {
                throw new IllegalArgumentException("Coat only support black/brown, got: " + colorId);
            }
            if ("clutch".equals(product) && !color.hasClutch()) {
                throw new IllegalArgumentException("Clutch only support black/blue/orange/yellow, got: " + colorId);
            }
            if ("sports_bag".equals(product) && !color.hasSportsBag()) {
                throw new IllegalArgumentException("Sports bag only support purple/red/gray/green, got: " + colorId);
            }
            if ("backpack".equals(product) && !color.hasBackpack()) {
                throw new IllegalArgumentException("Backpack only support black/red/green, got: " + colorId);
            }
            return new SewingRecipe(id, product, color, fabric);
        }

        @Override
        public SewingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads product, color and fabric count in the same order m_6178_ writes them, so
            // changing one side without the other would misread the buffer. No color check is
            // repeated on this path.
            return new SewingRecipe(id, buf.m_130277_(), buf.m_130066_(TShirtColor.class), buf.m_130242_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SewingRecipe recipe) {
            buf.m_130070_(recipe.product);
            buf.m_130068_(recipe.color);
            buf.m_130130_(recipe.fabricCount);
        }
    }

    public static ResourceLocation typeId() {
        // This is the identifier of the sewing recipe type, in the fashion namespace.
        return new ResourceLocation("fashion", "sewing");
    }
}
