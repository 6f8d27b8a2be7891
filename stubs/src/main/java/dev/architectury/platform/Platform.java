// Stand-in: Architectury API 13.
package dev.architectury.platform;

import dev.architectury.utils.Env;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

/** Set by the stand-in game: its config folder, its side and the loaded mods. */
public final class Platform {
    public static Path configFolder;
    public static Env environment = Env.CLIENT;
    public static final Set<String> MODS = new HashSet<>();

    public static Path getConfigFolder() { return configFolder; }
    public static Env getEnvironment() { return environment; }
    public static boolean isModLoaded(String id) { return MODS.contains(id); }
}
