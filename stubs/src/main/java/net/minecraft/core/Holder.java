// Stand-in: Minecraft 1.21.1.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    static <T> Holder<T> direct(T value) { return new Direct<>(value, null); }

    /** Stand-in holder: a value and, for registered ones, its key. */
    record Direct<T>(T value, ResourceKey<T> key) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
    }
}
