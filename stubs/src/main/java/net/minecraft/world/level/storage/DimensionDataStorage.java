// Stand-in: Minecraft 1.21.1.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Keeps each saved data in {@code <name>.dat} (Java serialization of its tag) and writes the dirty ones on save. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dir;

    public DimensionDataStorage(Path dir) { this.dir = dir; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            // Files hold a Java-serialized tag, not the compressed NBT the game writes, so a real
            // world's .dat files cannot be read here.
            Path file = dir.resolve(n + ".dat");
            if (!Files.exists(file)) {
                return factory.constructor().get();
            }
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // The registries argument is null, where the game passes the server's registry
                // access.
                return factory.deserializer().apply((CompoundTag) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                // An unreadable file throws, while the game logs the error and starts from a fresh
                // instance.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    /**
     * Writes each dirty entry and clears its flag; an IOException stops the loop and propagates,
     * so later entries stay unwritten, where the game logs the error and goes on.
     */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) {
                return;
            }
            try {
                Files.createDirectories(dir);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dir.resolve(name + ".dat")))) {
                    out.writeObject(data.save(new CompoundTag(), null));
                }
                data.setDirty(false);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
