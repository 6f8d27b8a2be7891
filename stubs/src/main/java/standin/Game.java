// Stand-in game (not the real Minecraft): the host around the mod.
package standin;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.cooking.PokeSnackSpawnPokemonEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent;
import com.cobblemon.mod.common.api.events.pokemon.*;
import com.cobblemon.mod.common.api.pokemon.*;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.reactive.EventObservable;
import com.cobblemon.mod.common.api.spawning.*;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.*;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.architectury.event.Event;
import dev.architectury.event.events.common.*;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.utils.Env;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.jar.*;
import java.util.stream.Stream;
import journeymap.api.v2.client.IClientPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Loads the mod as NeoForge does, runs one server (with one local client, or dedicated) and reads one game action
 * a line. Every result it prints is what the mod's own code sent to a player, a client or the console.
 */
public final class Game {
    private static Game current;

    private final List<String> seen = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ModContainer container = new ModContainer();
    private final Map<Integer, PokemonEntity> entities = new LinkedHashMap<>();
    private final Map<ServerPlayer, Integer> permissions = new HashMap<>();
    private final MinecraftServer server;
    private Minecraft client;
    private ServerPlayer local;
    private int nextEntity = 1;

    /**
     * @param dir  the game folder: {@code config/} and {@code world/}
     * @param mods the optional mods that are loaded too (journeymap, xaerominimap)
     * @param op   whether the local player is an operator
     */
    public Game(Path dir, boolean dedicated, Set<String> mods, boolean op) throws Exception {
        current = this;
        Files.createDirectories(dir.resolve("config"));
        Platform.configFolder = dir.resolve("config");
        Platform.environment = dedicated ? Env.SERVER : Env.CLIENT;
        FMLEnvironment.dist = dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        Platform.MODS.clear();
        Platform.MODS.addAll(List.of("minecraft", "neoforge", "architectury", "cobblemon"));
        Platform.MODS.addAll(mods);
        Event.ALL.forEach(List::clear);
        EventObservable.ALL.forEach(EventObservable::clear);
        NetworkManager.reset();
        DeferredRegister.REGISTERED.clear();

        // NeoForge: the @Mod class of the classpath entry that holds META-INF/neoforge.mods.toml.
        List<Consumer<Object>> listeners = new ArrayList<>();
        IEventBus modBus = new IEventBus() {
            @SuppressWarnings("unchecked")
            public <T extends net.neoforged.bus.api.Event> void addListener(Consumer<T> listener) {
                listeners.add((Consumer<Object>) (Consumer<?>) listener);
            }

            // Every listener receives every event, and a ClassCastException marks a listener for
            // another event type, whereas NeoForge sends each event only to the listeners of its
            // type.
            public <T extends net.neoforged.bus.api.Event> T post(T event) {
                for (Consumer<Object> listener : listeners) {
                    try {
                        listener.accept(event);
                    } catch (ClassCastException otherEventType) {
                        // a listener of another event type
                    }
                }
                return event;
            }
        };
        URL toml = loader().getResource("META-INF/neoforge.mods.toml");
        // Finds mod classes by searching each class file's bytes for the annotation descriptor and
        // then checking the loaded annotations, not by NeoForge's own scan of the mod file.
        for (Class<?> modClass : annotated(toml, "Lnet/neoforged/fml/common/Mod;")) {
            String id = modClass.getAnnotation(Mod.class).value();
            Platform.MODS.add(id);
            // Requires a constructor taking exactly the bus and the container, while NeoForge also
            // accepts other combinations of such arguments, including none.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            see("game", "", Component.literal("loaded mod " + id + " (" + modClass.getName() + ")"));
        }
        // The tab-contents event is posted once at load, for just these two tabs.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.INGREDIENTS, CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            for (Object item : modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries()) {
                ResourceLocation id = DeferredRegister.REGISTERED.entrySet().stream().filter(e -> e.getValue() == item)
                        .map(Map.Entry::getKey).findFirst().orElseThrow();
                see("game", "", Component.literal("creative tab " + tab.location().getPath() + ": " + id + " \"")
                        .append(Component.translatable(id.toLanguageKey("item"))).append("\""));
            }
        }

        server = new MinecraftServer(dir.resolve("world"));
        CommandRegistrationEvent.EVENT.listeners().forEach(l -> l.register(dispatcher, new CommandBuildContext() {},
                dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED));
        if (!dedicated) {
            client = new Minecraft();
            local = join("Dev", new BlockPos(0, 64, 0), Level.OVERWORLD, op ? 4 : 0);
            NetworkManager.localPlayer = local;
            if (Platform.isModLoaded("journeymap")) {
                for (Class<?> plugin : annotated(toml, "Ljourneymap/api/v2/common/JourneyMapPlugin;")) {
                    ((IClientPlugin) plugin.getConstructor().newInstance())
                            .initialize((modId, waypoint) -> seeLocal("journeymap waypoint", Component.literal(waypoint.toString())));
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        List<String> list = new ArrayList<>(Arrays.asList(args));
        boolean dedicated = list.remove("--dedicated");
        boolean op = !list.remove("--no-op");
        Set<String> mods = new LinkedHashSet<>();
        int i = list.indexOf("--mods");
        if (i >= 0) {
            mods.addAll(Arrays.asList(list.remove(i + 1).split(",")));
            list.remove(i);
        }
        Game game = new Game(Path.of(list.isEmpty() ? "run" : list.get(0)), dedicated, mods, op);
        game.print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                game.run(line).forEach(System.out::println);
            }
        }
        game.stop();
        game.print();
    }

    private void print() {
        drain().forEach(System.out::println);
    }

    /** What was seen since the last call. */
    public List<String> drain() {
        List<String> out = new ArrayList<>(seen);
        seen.clear();
        return out;
    }

    /** Plays one action (see the README), then one server tick; returns what was seen. */
    public List<String> run(String line) {
        String[] a = line.trim().split("\\s+");
        Map<String, String> o = options(a);
        try {
            switch (a[0]) {
                case "console" -> command(null, line.trim().substring(8));
                case "as" -> command(player(a[1]), line.trim().split("\\s+", 3)[2]);
                case "tab" -> seeLocal("suggestions", Component.literal(String.join(", ",
                        dispatcher.suggest(line.substring(line.indexOf('/') + 1), source(local)))));
                case "join" -> join(a[1], pos(o), dimension(o), 0);
                case "tick" -> tick(Integer.parseInt(a[1]) - 1);
                case "spawn", "fish", "snack" -> spawn(a[0], species(a[1]), o);
                case "capture" -> {
                    PokemonEntity e = entity(a[1]);
                    e.discard();
                    CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(e.getPokemon(), player(o.get("by"))));
                }
                case "faint" -> {
                    PokemonEntity e = entity(a[1]);
                    CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(e.getPokemon(), 0));
                    e.remove(Entity.RemovalReason.KILLED);
                }
                case "despawn" -> entity(a[1]).discard();
                case "unload" -> entity(a[1]).remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
                case "fossil" -> CobblemonEvents.FOSSIL_REVIVED.emit(new FossilRevivedEvent(pokemon(species(a[1]), o), player(o.get("by"))));
                case "hatch" -> {
                    PokemonProperties egg = new PokemonProperties();
                    egg.setSpecies(species(a[1]).getResourceIdentifier().getPath());
                    egg.setShiny(o.containsKey("shiny"));
                    CobblemonEvents.HATCH_EGG_POST.emit(new HatchEggEvent.Post(egg, player(o.get("by"))));
                }
                default -> {
                    if (a[0].startsWith("/")) {
                        command(player(null), line.trim());
                    } else {
                        client(a, line.trim());
                    }
                }
            }
        } catch (Exception e) {
            see("game", "", Component.literal("error: " + e.getMessage()));
        }
        // Each action ends with one tick that runs only the post-tick server listeners, with no
        // world simulation.
        tick(1);
        return drain();
    }

    private void client(String[] a, String line) {
        if (client == null) {
            throw new IllegalStateException("no client on a dedicated server");
        }
        Screen screen = client.screen;
        switch (a[0]) {
            case "config" -> {
                client.setScreen(new Screen(Component.literal("Mods")) {});
                client.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                        .createScreen(container, client.screen));
            }
            case "use" -> {
                Item item = (Item) DeferredRegister.REGISTERED.get(ResourceLocation.parse(a[1]));
                local.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
                item.use(new Level(local.level().dimension(), true, null), local, InteractionHand.MAIN_HAND);
                item.use(local.level(), local, InteractionHand.MAIN_HAND);
            }
            case "click" -> {
                String text = line.substring(6).trim();
                screen.children().stream().filter(w -> w instanceof Button && w.visible && w.active
                                && w.getMessage().getString().equalsIgnoreCase(text)).findFirst()
                        .map(Button.class::cast).orElseThrow(() -> new IllegalArgumentException("no button " + text)).onPress();
            }
            case "type" -> {
                EditBox box = (EditBox) screen.children().stream().filter(w -> w instanceof EditBox && w.visible).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no text box in view"));
                box.setValue(box.getValue() + line.substring(5));
            }
            case "scroll" -> screen.mouseScrolled(screen.width / 2.0, screen.height / 2.0, 0, Double.parseDouble(a[1]));
            case "resize" -> client.resize(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "escape" -> screen.onClose();
            case "leave" -> {
                client.connection = null;
                server.getPlayerList().getPlayers().remove(local);
                NetworkManager.localPlayer = null;
            }
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
        if (client.screen == null) {
            seeLocal("screen", Component.literal("(none)"));
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        client.screen.render(graphics, 0, 0, 0f);
        graphics.rows.values().forEach(row -> seeLocal("screen", Component.literal(String.join("  ", row))));
    }

    /** The server stops: the mod's stopping hooks run, then the saved data is written. */
    public void stop() {
        LifecycleEvent.SERVER_STOPPING.listeners().forEach(l -> l.stateChanged(server));
        // Only the overworld's data storage is written, while the game saves every level.
        server.overworld().getDataStorage().save();
        see("game", "", Component.literal("server stopped"));
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            TickEvent.SERVER_POST.listeners().forEach(l -> l.tick(server));
        }
    }

    private void command(ServerPlayer player, String line) {
        CommandSourceStack source = source(player);
        try {
            dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private CommandSourceStack source(ServerPlayer player) {
        return new CommandSourceStack(player, player == null ? 4 : permissions.get(player));
    }

    private ServerPlayer join(String name, BlockPos pos, ResourceKey<Level> dimension, int permission) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name)
                .getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.getLevel(dimension), pos, profile);
        permissions.put(player, permission);
        server.getPlayerList().getPlayers().add(player);
        see("game", "", Component.literal(name + " joined at " + pos + " in " + dimension.location()));
        return player;
    }

    /** A Cobblemon spawn: the spawn event (cancelable), then the fishing or Poke Snack event when it is one. */
    private void spawn(String how, Species species, Map<String, String> o) {
        ServerLevel level = server.getLevel(dimension(o));
        BlockPos pos = pos(o);
        if (o.containsKey("biome")) {
            level.biomes.put(pos, ResourceLocation.parse(o.get("biome")));
        }
        PokemonEntity entity = new PokemonEntity(level, pos, pokemon(species, o),
                new SpawnCause(new SpawnBucket(o.getOrDefault("bucket", "common"))));
        SpawnEvent<PokemonEntity> event = new SpawnEvent<>(entity);
        ((EventObservable<SpawnEvent<PokemonEntity>>) CobblemonEvents.POKEMON_ENTITY_SPAWN).emit(event);
        int id = nextEntity++;
        entities.put(id, entity);
        see("world", "", Component.literal(how + " #" + id + " " + species.getName() + " at " + pos + " in "
                + level.dimension().location()));
        if (how.equals("fish")) {
            CobblemonEvents.BOBBER_SPAWN_POKEMON_POST.emit(new BobberSpawnPokemonEvent.Post(entity));
        } else if (how.equals("snack")) {
            CobblemonEvents.POKE_SNACK_SPAWN_POKEMON_POST.emit(new PokeSnackSpawnPokemonEvent.Post(entity));
        }
    }

    private static Pokemon pokemon(Species species, Map<String, String> o) {
        IVs ivs = new IVs();
        String[] values = o.getOrDefault("ivs", "10,10,10,10,10,10").split(",");
        Stats[] stats = Stats.values();
        for (int i = 0; i < values.length; i++) {
            ivs.set(stats[i], Integer.parseInt(values[i]));
        }
        return new Pokemon(species, o.containsKey("shiny"), Integer.parseInt(o.getOrDefault("level", "10")), ivs);
    }

    private static Species species(String name) {
        Species species = PokemonSpecies.getByName(name);
        if (species == null) {
            throw new IllegalArgumentException("unknown species " + name);
        }
        return species;
    }

    private PokemonEntity entity(String ref) {
        PokemonEntity entity = entities.remove(Integer.parseInt(ref.replace("#", "")));
        if (entity == null) {
            throw new IllegalArgumentException("no Pokemon " + ref);
        }
        return entity;
    }

    private ServerPlayer player(String name) {
        return server.getPlayerList().getPlayers().stream()
                .filter(p -> name == null || p.getGameProfile().getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + (name == null ? "online" : name)));
    }

    /** {@code key=value} words, and {@code shiny} alone. */
    private static Map<String, String> options(String[] words) {
        Map<String, String> o = new HashMap<>();
        for (String w : words) {
            int eq = w.indexOf('=');
            o.put(eq < 0 ? w : w.substring(0, eq), eq < 0 ? "" : w.substring(eq + 1));
        }
        return o;
    }

    private static BlockPos pos(Map<String, String> o) {
        int[] p = Arrays.stream(o.getOrDefault("pos", "0,64,0").split(",")).mapToInt(Integer::parseInt).toArray();
        return new BlockPos(p[0], p[1], p[2]);
    }

    private static ResourceKey<Level> dimension(Map<String, String> o) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(o.getOrDefault("dim", "overworld")));
    }

    // --- what players see ---

    public static void see(String who, String channel, Component message) {
        current.seen.add(who + (channel.isEmpty() ? "" : " " + channel) + ": " + message.getString() + clicks(message));
    }

    /** What clicking the text does, when some part of it has a click event. */
    private static String clicks(Component c) {
        StringBuilder out = new StringBuilder();
        if (c.getStyle().getClickEvent() != null) {
            out.append(" [click: copy ").append(c.getStyle().getClickEvent().getValue()).append(']');
        }
        for (Object arg : ((MutableComponent) c).getArgs()) {
            out.append(arg instanceof Component a ? clicks(a) : "");
        }
        c.getSiblings().forEach(s -> out.append(clicks(s)));
        return out.toString();
    }

    /** Seen on the local client. */
    public static void seeLocal(String channel, Component message) {
        see(current.local.getGameProfile().getName(), channel, message);
    }

    // --- classpath ---

    public static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }

    private static List<Class<?>> annotated(URL toml, String descriptor) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : files(toml, "META-INF/neoforge.mods.toml").entrySet()) {
            if (e.getKey().endsWith(".class") && new String(e.getValue(), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                out.add(Class.forName(e.getKey().replace('/', '.').replace(".class", ""), false, loader()));
            }
        }
        out.removeIf(c -> Arrays.stream(c.getAnnotations()).noneMatch(an -> descriptor.contains(an.annotationType().getName().replace('.', '/'))));
        return out;
    }

    /** Every file of the classpath entry (folder or jar) that holds {@code url}, the resource {@code resource}. */
    public static Map<String, byte[]> files(URL url, String resource) throws Exception {
        Map<String, byte[]> out = new TreeMap<>();
        if (url.getProtocol().equals("jar")) {
            String path = url.getPath();
            try (JarFile jar = new JarFile(URLDecoder.decode(path.substring(5, path.indexOf("!/")), StandardCharsets.UTF_8))) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (!entry.isDirectory()) {
                        out.put(entry.getName(), jar.getInputStream(entry).readAllBytes());
                    }
                }
            }
            return out;
        }
        Path root = Path.of(url.toURI());
        for (String ignored : resource.split("/")) {
            root = root.getParent();
        }
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                out.put(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
            }
        }
        return out;
    }
}
