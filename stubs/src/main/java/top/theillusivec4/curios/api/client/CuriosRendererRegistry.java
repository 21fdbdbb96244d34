// Stand-in for Curios' CuriosRendererRegistry: item -> curio renderer, built on first use.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> SUPPLIERS = new LinkedHashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {
    }

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        SUPPLIERS.put(item, renderer);
        RENDERERS.remove(item);
    }

    /**
     * Builds a renderer lazily on its first lookup; Curios builds all registered renderers in a
     * separate client-setup load step.
     */
    public static Optional<ICurioRenderer> getRenderer(Item item) {
        ICurioRenderer renderer = RENDERERS.get(item);
        if (renderer == null) {
            Supplier<ICurioRenderer> supplier = SUPPLIERS.get(item);
            if (supplier == null) {
                return Optional.empty();
            }
            renderer = supplier.get();
            RENDERERS.put(item, renderer);
        }
        return Optional.ofNullable(renderer);
    }
}
