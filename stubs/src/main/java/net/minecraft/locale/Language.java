// Stand-in: Minecraft 1.21.1.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import standin.Game;

/** en_us only: every assets/<namespace>/lang/en_us.json on the classpath. */
public final class Language {
    private static Language instance;

    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            try {
                for (URL url : Collections.list(Game.loader().getResources("assets"))) {
                    Game.files(url, "assets").forEach((name, bytes) -> {
                        if (name.matches("assets/[^/]+/lang/en_us\\.json")) {
                            JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject()
                                    .entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
                        }
                    });
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }
}
