// Stand-in: Architectury API 13.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    /** Stand-in for the game's registries: every registered id with its object. */
    public static final Map<ResourceLocation, Object> REGISTERED = new LinkedHashMap<>();

    private final String modId;
    private final Map<ResourceLocation, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId) { this.modId = modId; }

    /**
     * The registry key is ignored in this stub, so every entry lands in one shared map, unlike
     * Architectury.
     */
    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registry) {
        return new DeferredRegister<>(modId);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(modId, id);
        entries.put(location, supplier);
        return () -> (R) REGISTERED.get(location);
    }

    public void register() { entries.forEach((id, supplier) -> REGISTERED.put(id, supplier.get())); }
}
