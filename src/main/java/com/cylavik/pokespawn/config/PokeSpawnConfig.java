/*
 * Builds the server-side TOML file with every key and section comment, keeps any values already
 * present, and stores the result in one static instance. Public getters read that instance through
 * small typed helpers. Each helper returns the caller's default when the key is missing, holds the
 * wrong type, or no file was loaded. Several getters also clamp or parse the raw value, so callers
 * always get a usable number, enum or sound id. load must run first; until it does, every getter
 * answers with its default.
 */
package com.cylavik.pokespawn.config;

import com.cylavik.pokespawn.core.EventType;
import com.cylavik.pokespawn.core.Rarity;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Carga y expone la configuracion del SERVIDOR ({@code cylavik_pokespawn-common.toml}).
 *
 * <p>Lee el TOML directamente con night-config sobre un archivo que se crea solo con todos
 * los comentarios. Cada {@code getter} lee lo que hay en el archivo y, si falta algo,
 * recurre a un default.
 */
public final class PokeSpawnConfig {

    private static final String FILE_NAME = "cylavik_pokespawn-common.toml";
    /**
     * Shared by all readers; null means every helper returns its default.
     */
    private static CommentedFileConfig config;

    private PokeSpawnConfig() {
    }

    /** Prepara el archivo con todos los valores y comentarios. */
    public static synchronized void load(Path configDir) {
        // A failure here is caught whole, so a bad config directory or a failed save only disables
        // file values and does not stop startup.
        try {
            Path path = configDir.resolve(FILE_NAME);
            CommentedFileConfig c = CommentedFileConfig.builder(path)
                    .preserveInsertionOrder()
                    .sync()
                    .build();
            try {
                c.load();
            } catch (Exception ignored) {
                // archivo inexistente o corrupto: se reconstruye abajo.
            }
            // Merged after reading so that absent keys gain defaults while edited values stay; the
            // save then writes comments and new keys back to disk.
            applyDefaults(c);
            c.save();
            config = c;
        } catch (Throwable ignored) {
            // Si el disco/toml falla, cada getter cae a su default.
            config = null;
        }
    }

    private static void applyDefaults(CommentedFileConfig c) {
        comment(c, "general", "Cylavik PokeSpawn - configuracion global.",
                "Edita el fichero y guardalo para aplicar los cambios.");
        def(c, "general.enabled", true, "Interruptor maestro de todos los avisos.");
        def(c, "general.perfect_iv_threshold", 6,
                "Numero minimo de IVs a 31 (de 6) para considerar 'IVs perfectos'.");

        comment(c, "rarities", "Activa o desactiva cada categoria de rareza.");
        // One true-by-default key per rarity, named by Rarity.id(), for example "rarities.shiny".
        for (Rarity r : Rarity.values()) {
            def(c, "rarities." + r.id(), true, null);
        }

        comment(c, "events", "Activa o desactiva cada tipo de evento.",
                "spawned/fished/snacked = aparicion; captured/fainted/hatched/fossil/despawned = ciclo de vida.");
        for (EventType e : EventType.values()) {
            // Only spawned, fished, snacked and captured default to on; this must match the
            // default used in eventEnabled, or a missing key would read differently from the
            // written file.
            boolean d = e == EventType.SPAWNED || e == EventType.FISHED || e == EventType.SNACKED
                    || e == EventType.CAPTURED;
            def(c, "events." + e.id(), d, null);
        }

        comment(c, "message", "Que informacion incluir en el mensaje.");
        def(c, "message.show_level", true, null);
        def(c, "message.show_owner", true, "Mostrar quien capturo/incubo/revivio (cuando aplica).");
        def(c, "message.show_biome", true, null);
        def(c, "message.show_dimension", true, null);
        def(c, "message.show_coordinates", true,
                "Mostrar coordenadas. Visibles para todos: cuidado en servidores PvP.");
        def(c, "message.clickable_coordinates", true, "Hacer las coordenadas clicables (copiar / waypoint).");

        comment(c, "scope", "A quien se le envia cada aviso.");
        // Stored as the enum name string; scope() parses it case-insensitively.
        def(c, "scope.mode", ScopeMode.GLOBAL.name(),
                "GLOBAL = todo el server; DIMENSION = misma dimension; RADIUS = dentro de 'radius'.");
        def(c, "scope.radius", 256, "Radio en bloques cuando mode = RADIUS.");

        comment(c, "anti_spam", "Control de spam.");
        def(c, "anti_spam.cooldown_seconds", 0,
                "Segundos de silencio para una misma especie+rareza (0 = sin limite).");

        comment(c, "display", "Como se muestra el aviso a cada jugador (pueden combinarse).");
        def(c, "display.chat", true, null);
        def(c, "display.actionbar", false, null);
        def(c, "display.title", false, "Title/subtitle en pantalla (mejor reservarlo para rarezas top).");
        def(c, "display.toast", true, "Toast con icono (solo para clientes que tengan el mod instalado).");

        comment(c, "sound", "Sonido al recibir un aviso.");
        def(c, "sound.enabled", true, null);
        def(c, "sound.volume", 0.7, null);
        // DEFAULT_SOUNDS has an entry for all eight rarities, so every sound key is written with a
        // non-null string. It is a static field that is initialized when the class loads, before
        // load can call this.
        for (Rarity r : Rarity.values()) {
            def(c, "sound.sound_" + r.id(), DEFAULT_SOUNDS.get(r), "Sonido para " + r.id() + " (id de evento de sonido).");
        }

        comment(c, "despawn", "Seguimiento de despawns (avisar cuando un especial desaparece).");
        def(c, "despawn.track_despawns", true, null);

        comment(c, "discord", "Reenvio de avisos a un canal de Discord via webhook (asincrono).");
        def(c, "discord.enabled", false, null);
        // Left empty by default, and webhookEnabled treats a blank URL as off even when
        // discord.enabled is true.
        def(c, "discord.webhook_url", "", "URL del webhook de Discord. Dejalo vacio si no lo usas.");
        def(c, "discord.username", "Cylavik PokeSpawn", null);
    }

    /** Escribe el default si la clave falta, y siempre reafirma su comentario. */
    private static void def(CommentedFileConfig c, String path, Object value, String comment) {
        if (!c.contains(path)) {
            c.set(path, value);
        }
        if (comment != null) {
            c.setComment(path, " " + comment);
        }
    }

    private static void comment(CommentedFileConfig c, String path, String... lines) {
        // Joining with a newline plus a space gives every line the leading space; for example
        // ("a", "b") becomes " a\n b".
        c.setComment(path, " " + String.join("\n ", lines));
    }

    /**
     * Also the fallback in soundFor when the configured id cannot be parsed.
     */
    private static final Map<Rarity, String> DEFAULT_SOUNDS = Map.of(
            Rarity.SHINY, "cobblemon:particle.wild_shiny_chime",
            Rarity.LEGENDARY, "minecraft:ui.toast.challenge_complete",
            Rarity.MYTHICAL, "minecraft:ui.toast.challenge_complete",
            Rarity.ULTRA_BEAST, "minecraft:entity.elder_guardian.curse",
            Rarity.PARADOX, "minecraft:entity.elder_guardian.curse",
            Rarity.ULTRA_RARE, "minecraft:block.beacon.activate",
            Rarity.STARTER, "minecraft:entity.player.levelup",
            Rarity.PERFECT_IVS, "minecraft:block.note_block.pling");

    // --- lectura ---

    private static boolean b(String path, boolean def) {
        if (config == null) {
            return def;
        }
        Object v = config.get(path);
        // A missing key or a value of the wrong type, such as 1 instead of true, yields def.
        return v instanceof Boolean flag ? flag : def;
    }

    private static int i(String path, int def) {
        if (config == null) {
            return def;
        }
        Object v = config.get(path);
        // intValue truncates decimals, so a file value of 6.9 reads as 6.
        return v instanceof Number n ? n.intValue() : def;
    }

    private static double dbl(String path, double def) {
        if (config == null) {
            return def;
        }
        Object v = config.get(path);
        // Integers in the file are accepted too, so volume = 1 reads as 1.0.
        return v instanceof Number n ? n.doubleValue() : def;
    }

    private static String str(String path, String def) {
        if (config == null) {
            return def;
        }
        Object v = config.get(path);
        // Only a string is accepted; a number written without quotes falls back to def.
        return v instanceof String s ? s : def;
    }

    // --- general ---

    public static boolean masterEnabled() {
        return b("general.enabled", true);
    }

    public static int perfectIvThreshold() {
        // Clamped to 1..6, so 0 becomes 1 and 9 becomes 6.
        return Math.max(1, Math.min(6, i("general.perfect_iv_threshold", 6)));
    }

    // --- categorias ---

    public static boolean rarityEnabled(Rarity r) {
        return b("rarities." + r.id(), true);
    }

    public static boolean eventEnabled(EventType e) {
        // Same default set as in applyDefaults; both lists must change together.
        boolean def = e == EventType.SPAWNED || e == EventType.FISHED || e == EventType.SNACKED
                || e == EventType.CAPTURED;
        return b("events." + e.id(), def);
    }

    // --- mensaje ---

    public static boolean showLevel() {
        return b("message.show_level", true);
    }

    public static boolean showOwner() {
        return b("message.show_owner", true);
    }

    public static boolean showBiome() {
        return b("message.show_biome", true);
    }

    public static boolean showDimension() {
        return b("message.show_dimension", true);
    }

    public static boolean showCoordinates() {
        return b("message.show_coordinates", true);
    }

    public static boolean clickableCoordinates() {
        return b("message.clickable_coordinates", true);
    }

    // --- alcance ---

    public static ScopeMode scope() {
        String raw = str("scope.mode", ScopeMode.GLOBAL.name());
        try {
            // Trimmed and upper-cased first, so " radius " gives RADIUS; any unknown text gives
            // GLOBAL instead of throwing.
            return ScopeMode.valueOf(raw.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return ScopeMode.GLOBAL;
        }
    }

    public static int radius() {
        // Clamped to 16..8192 blocks, so 5 becomes 16.
        return Math.max(16, Math.min(8192, i("scope.radius", 256)));
    }

    // --- anti-spam ---

    public static int cooldownSeconds() {
        // Clamped to 0..3600 seconds; negative values become 0.
        return Math.max(0, Math.min(3600, i("anti_spam.cooldown_seconds", 0)));
    }

    // --- visualizacion ---

    public static boolean chatEnabled() {
        return b("display.chat", true);
    }

    public static boolean actionbarEnabled() {
        return b("display.actionbar", false);
    }

    public static boolean titleEnabled() {
        return b("display.title", false);
    }

    public static boolean toastEnabled() {
        return b("display.toast", true);
    }

    // --- sonido ---

    public static boolean soundEnabled() {
        return b("sound.enabled", true);
    }

    public static float soundVolume() {
        // Clamped to 0.0..1.0 before narrowing to float, so 1.5 gives 1.0.
        return (float) Math.max(0.0, Math.min(1.0, dbl("sound.volume", 0.7)));
    }

    public static ResourceLocation soundFor(Rarity r) {
        String raw = str("sound.sound_" + r.id(), DEFAULT_SOUNDS.get(r));
        // tryParse returns null for malformed text, such as an id with upper-case letters or
        // spaces, and that case falls back to the rarity's built-in id.
        ResourceLocation id = ResourceLocation.tryParse(raw);
        return id != null ? id : ResourceLocation.tryParse(DEFAULT_SOUNDS.get(r));
    }

    // --- despawns ---

    public static boolean trackDespawns() {
        return b("despawn.track_despawns", true);
    }

    // --- discord ---

    public static boolean webhookEnabled() {
        // Needs both the switch on and a non-blank URL, so an enabled webhook with an empty URL
        // reports false.
        return b("discord.enabled", false) && !webhookUrl().isBlank();
    }

    public static String webhookUrl() {
        return str("discord.webhook_url", "");
    }

    public static String webhookUsername() {
        String name = str("discord.username", "Cylavik PokeSpawn");
        // A blank name, such as "   ", is replaced with the default display name.
        return name == null || name.isBlank() ? "Cylavik PokeSpawn" : name;
    }
}
