/*
 * Loads a client-only TOML file into one shared static config, fills in any missing keys with
 * defaults and comments, and writes the merged file back. Typed getters then read that shared
 * instance. Each getter falls back to its built-in default when the file could not be loaded or a
 * value has the wrong type. Setters write straight through to disk, and they do nothing while no
 * config is loaded.
 */
package com.cylavik.pokespawn.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;

/**
 * Carga y expone la configuración del CLIENTE ({@code cylavik_pokespawn-client.toml}).
 *
 * <p>Permite desactivar el toast y habilitar avisos visuales en tu minimapa
 * (waypoints) de Xaero's Minimap y/o JourneyMap.
 */
public final class PokeSpawnClientConfig {

    private static final String FILE_NAME = "cylavik_pokespawn-client.toml";
    /**
     * Null until a load succeeds, or after a load fails; while null, every read returns its
     * default and every write is dropped.
     */
    private static CommentedFileConfig config;

    private PokeSpawnClientConfig() {
    }

    /**
     * Synchronized so two loads cannot build and assign at once; the getters take no lock and read
     * whatever instance was assigned last.
     */
    public static synchronized void load(Path configDir) {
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
            // Defaults are merged after reading so that only absent keys are filled and user edits
            // survive; save then creates or rewrites the file.
            applyDefaults(c);
            c.save();
            // Reached only after save succeeds; any throw earlier sends control to the catch,
            // which replaces even a previously loaded config with null.
            config = c;
        } catch (Throwable ignored) {
            // Sin config de cliente válida: se queda null y se usan los defaults.
            config = null;
        }
    }

    private static void applyDefaults(CommentedFileConfig c) {
        c.setComment("toast", " Toast con el icono real del Pokemon (solo en tu cliente).");
        def(c, "toast.show_toast", true, null);

        c.setComment("waypoints", " Creacion automatica de waypoints en tu minimapa al recibir un aviso especial.\n"
                + " Compatible con Xaero's Minimap y JourneyMap (si los tienes instalados).");
        def(c, "waypoints.enabled", false, "Activar la creacion de waypoints.");
        def(c, "waypoints.lifetime_seconds", 300, "Duracion del waypoint temporal en segundos (0 = permanente).");
        def(c, "waypoints.color", 11, "Color del waypoint (0-15, estilo Xaero).");
    }

    /**
     * Sets the value only when the key is absent, but reapplies the comment on every load; the
     * leading space separates the text from the comment marker.
     */
    private static void def(CommentedFileConfig c, String path, Object value, String comment) {
        if (!c.contains(path)) {
            c.set(path, value);
        }
        if (comment != null) {
            c.setComment(path, " " + comment);
        }
    }

    /** Guarda un cambio en disco. */
    private static void persist(String path, Object value) {
        if (config != null) {
            config.set(path, value);
            config.save();
        }
    }

    // --- toast ---

    public static boolean showToast() {
        if (config == null) {
            return true;
        }
        Object v = config.get("toast.show_toast");
        // A missing key or a non-boolean value, such as the string "no", reads as true.
        return v instanceof Boolean b ? b : true;
    }

    public static void setShowToast(boolean value) {
        persist("toast.show_toast", value);
    }

    // --- waypoints ---

    public static boolean waypointsEnabled() {
        if (config == null) {
            return false;
        }
        Object v = config.get("waypoints.enabled");
        return v instanceof Boolean b && b;
    }

    public static void setWaypointsEnabled(boolean value) {
        persist("waypoints.enabled", value);
    }

    public static int waypointSeconds() {
        if (config == null) {
            return 300;
        }
        Object v = config.get("waypoints.lifetime_seconds");
        // Clamped to 0..86400, so -5 gives 0 and 100000 gives 86400; a non-number gives 300.
        return v instanceof Number n ? Math.max(0, Math.min(86400, n.intValue())) : 300;
    }

    public static int waypointColor() {
        if (config == null) {
            return 11;
        }
        Object v = config.get("waypoints.color");
        // Clamped to 0..15, so 20 gives 15; a non-number gives 11.
        return v instanceof Number n ? Math.max(0, Math.min(15, n.intValue())) : 11;
    }
}
