// Stand-in for the game's start and FML's mod loading: loads the fashion mod, opens a world with one player, runs ticks.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.api.CuriosApi;

import standin.mods.RoleplayMaterials;
import standin.mods.YblkZones;

public final class Host {
    /** The mod's package, scanned for its @Mod class and its event subscribers. */
    public static final String MOD_PACKAGE = "yblk.fashion";
    /** The game's registry order for RegisterEvent, as DESIGN.md gives it. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.MENU_TYPES, ForgeRegistries.Keys.RECIPE_TYPES, ForgeRegistries.Keys.RECIPE_SERIALIZERS,
            ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, Registries.f_279569_);

    public static ServerLevel serverLevel;
    public static ClientLevel clientLevel;
    public static ServerPlayer serverPlayer;
    public static LocalPlayer localPlayer;
    public static Object modInstance;
    public static final List<Class<?>> subscribers = new ArrayList<>();

    private Host() {
    }

    /** Start command: {@code mvn -q compile exec:java [-Dexec.args="features roleplay_materials yblk_zones"]}. */
    public static void main(String[] args) {
        start(args);
        printLoaded();
        tick(20);
        System.out.println("ran 20 ticks; game time " + serverLevel.m_46467_()
                + "; player at " + serverPlayer.m_20183_());
    }

    /**
     * Boots the game, loads the mod with the optional mods named (features, roleplay_materials,
     * yblk_zones; any other is left out), loads its data and opens a world with one player.
     */
    public static void start(String... optionalMods) {
        List<String> optional = Arrays.asList(optionalMods);
        try {
            // The game's bootstrap: vanilla content registers under its ids.
            for (String holder : List.of("net.minecraft.world.item.Items", "net.minecraft.world.level.block.Blocks",
                    "net.minecraft.world.effect.MobEffects", "net.minecraft.sounds.SoundEvents",
                    "net.minecraft.world.entity.EntityType")) {
                // Only these five holder classes are initialized explicitly, whereas the game's
                // bootstrap fills every built-in registry.
                Class.forName(holder);
            }
            ModList.setLoaded("fashion", true);
            ModList.setLoaded("curios", true);
            MinecraftForge.EVENT_BUS.register(top.theillusivec4.curios.common.CuriosEventHandler.class);
            for (String id : List.of("features", "roleplay_materials", "yblk_zones")) {
                ModList.setLoaded(id, optional.contains(id));
            }
            if (optional.contains("roleplay_materials")) {
                RoleplayMaterials.register();
            }
            if (optional.contains("yblk_zones")) {
                YblkZones.register();
            }
            Minecraft mc = new Minecraft();
            loadMod();
            Map<String, URL> data = loadData();
            clientLevel = new ClientLevel();
            serverLevel = new ServerLevel();
            serverPlayer = new ServerPlayer(serverLevel);
            localPlayer = new LocalPlayer(mc, clientLevel, serverPlayer.m_150109_());
            serverLevel.m_7967_(serverPlayer);
            clientLevel.m_7967_(localPlayer);
            serverLevel.m_7465_().m_5787_(RecipeManager.fromData(data));
            serverLevel.m_7465_().sendTo(clientLevel.m_7465_());
            CuriosApi.shareInventory(serverPlayer, localPlayer);
            mc.f_91073_ = clientLevel;
            mc.f_91074_ = localPlayer;
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("the host could not load the mod", e);
        }
    }

    /** FML's part: construct the mod, subscribe its subscribers, post registration and setup. */
    private static void loadMod() throws ReflectiveOperationException, IOException, URISyntaxException {
        EventBus bus = new EventBus("mod");
        FMLJavaModLoadingContext.setModEventBus(bus);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : resources(MOD_PACKAGE.replace('.', '/'), ".class").keySet()) {
            classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), false, Host.class.getClassLoader()));
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) {
                modInstance = c.getDeclaredConstructor().newInstance();
            }
        }
        if (modInstance == null) {
            throw new IllegalStateException("no @Mod class in " + MOD_PACKAGE);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                sub.bus().bus().get().register(c);
                subscribers.add(c);
            }
        }
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            bus.post(new RegisterEvent(key));
        }
        runSetup(bus, new FMLCommonSetupEvent());
        Minecraft mc = Minecraft.m_91087_();
        bus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        runSetup(bus, new FMLClientSetupEvent()); // mod setup ends before the first resource reload bakes and builds renderers
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        bus.post(layers);
        layers.registered().forEach((location, definition) -> mc.m_167973_().register(location, definition.get()));
        EntityRenderDispatcher dispatcher = mc.m_91290_();
        dispatcher.reload();
        bus.post(new EntityRenderersEvent.AddLayers(dispatcher.f_114362_, dispatcher.getSkinMap(), dispatcher.context()));
    }

    private static void runSetup(IEventBus bus, ParallelDispatchEvent event) {
        // FML dispatches these parallel events to mods on worker threads, then runs the work
        // queued through enqueueWork on the main thread. Here the event is posted on the calling
        // thread and the queued work runs right after it.
        bus.post(event);
        event.runEnqueuedWork();
    }

    /**
     * The data and resource packs on the classpath: item tags, Curios slots, loot modifiers and tables, the en_us
     * language. Returns the data files by path.
     */
    private static Map<String, URL> loadData() throws IOException, URISyntaxException {
        Map<String, URL> data = resources("data", ".json");
        Map<TagKey<Item>, List<String>> tags = new LinkedHashMap<>();
        data.forEach((path, url) -> {
            String[] parts = path.split("/", 5);
            if (parts.length == 5 && parts[2].equals("tags") && parts[3].equals("items")) {
                ResourceLocation id = new ResourceLocation(parts[1], parts[4].substring(0, parts[4].length() - 5));
                List<String> values = tags.computeIfAbsent(ItemTags.create(id), k -> new ArrayList<>());
                for (JsonElement value : json(url).getAsJsonArray("values")) {
                    values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                }
            }
        });
        tags.forEach((tag, values) -> bindTag(tag, values, tags));
        CuriosApi.loadSlotData(data);
        ForgeHooks.getLootModifierManager().load(data);
        net.minecraft.world.level.storage.loot.LootTable.loadAll(data);
        Map<String, String> lang = new LinkedHashMap<>();
        resources("assets", ".json").forEach((path, url) -> {
            if (path.endsWith("/lang/en_us.json")) {
                json(url).entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
            }
        });
        Language.setLang(lang);
        return data;
    }

    private static void bindTag(TagKey<Item> tag, List<String> values, Map<TagKey<Item>, List<String>> tags) {
        for (String value : values) {
            if (value.startsWith("#")) {
                TagKey<Item> inner = ItemTags.create(new ResourceLocation(value.substring(1)));
                bindTag(tag, tags.getOrDefault(inner, List.of()), tags);
                ForgeRegistries.ITEMS.tagValues(inner).forEach(item -> ForgeRegistries.ITEMS.bindTag(tag, item));
            } else {
                // Ids with no registered item are skipped, and an object entry's required flag is
                // ignored. The game instead fails to load a tag that has a missing required entry.
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(value));
                if (item != null) {
                    ForgeRegistries.ITEMS.bindTag(tag, item);
                }
            }
        }
    }

    /** One game tick: client tick START, the server level and its entities, worn curios, client tick END. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            // Client and server ticks run one after the other on one thread here. In the game, the
            // integrated server ticks on a thread of its own.
            serverLevel.m_8793_(() -> true);
            for (Entity entity : new ArrayList<>(serverLevel.entities())) {
                if (entity instanceof LivingEntity living) {
                    CuriosApi.tickCurios(living);
                }
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** A key press as the keyboard handler takes it: each registered key mapping bound to the key gets a click. */
    public static void pressKey(int glfwKey) {
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.f_92059_) {
            mapping.press(InputConstants.Type.KEYSYM.m_84895_(glfwKey));
        }
    }

    /** Prints what the mod registered, registry by registry, and its network messages. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void printLoaded() {
        System.out.println("loaded mod " + modInstance.getClass().getName() + " with " + subscribers.size()
                + " event subscribers");
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            ForgeRegistry<?> registry = ForgeRegistry.byKey((ResourceKey) key);
            List<String> ids = registry.getKeys().stream().filter(id -> id.getNamespace().equals("fashion"))
                    .map(ResourceLocation::getPath).sorted().toList();
            System.out.println(key.m_135782_().getPath() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        for (SimpleChannel channel : NetworkRegistry.channels().values()) {
            System.out.println("channel " + channel.getName() + ": "
                    + channel.messageTypes().stream().map(Class::getSimpleName).toList());
        }
    }

    /** Every classpath resource under the directory, by path, with the suffix given. */
    public static Map<String, URL> resources(String dir, String suffix) throws IOException, URISyntaxException {
        Map<String, URL> found = new TreeMap<>();
        Enumeration<URL> roots = Host.class.getClassLoader().getResources(dir);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (root.getProtocol().equals("jar")) {
                JarURLConnection jar = (JarURLConnection) root.openConnection();
                for (JarEntry entry : java.util.Collections.list(jar.getJarFile().entries())) {
                    if (entry.getName().startsWith(dir + "/") && entry.getName().endsWith(suffix)) {
                        // Where several classpath roots hold the same path, only the first is
                        // kept. So tag files of one name are not merged across packs as the game
                        // merges them.
                        found.putIfAbsent(entry.getName(), new URL("jar:" + jar.getJarFileURL() + "!/" + entry.getName()));
                    }
                }
                continue;
            }
            Path base = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : files.filter(p -> p.toString().endsWith(suffix)).toList()) {
                    String rel = base.relativize(file).toString().replace('\\', '/');
                    found.putIfAbsent(dir + "/" + rel, file.toUri().toURL());
                }
            }
        }
        return found;
    }

    /** A classpath JSON file's top object. */
    public static JsonObject json(URL url) {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + url, e);
        }
    }
}
