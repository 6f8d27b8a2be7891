/*
 * Declares the mod's items in an Architectury DeferredRegister. init must run before the entries
 * exist in the item registry. The Alert Player item opens the preferences screen when used on the
 * client and is never consumed.
 */
package com.cylavik.pokespawn.registry;

import com.cylavik.pokespawn.PokeSpawn;
import com.cylavik.pokespawn.client.ClientScreenOpener;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Objetos del mod, registrados con el {@link DeferredRegister} de Architectury. */
public final class ModItems {

    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(PokeSpawn.MOD_ID, Registries.ITEM);

    /** Alert Player: al usarlo abre la pantalla de preferencias (solo en el cliente). */
    public static final RegistrySupplier<Item> ALERT_PLAYER = ITEMS.register("alert_player",
            () -> new Item(new Item.Properties()) {
                @Override
                public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                    if (level.isClientSide()) {
                        // The screen opener is passed as a supplier of a method reference, so the
                        // client-only class is only reached in the client environment.
                        EnvExecutor.runInEnv(Env.CLIENT, () -> ClientScreenOpener::openPreferences);
                    }
                    // The held stack is returned unchanged. sidedSuccess reports success on the
                    // client and consume on the server.
                    return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
                }
            });

    private ModItems() {
    }

    /**
     * Pushes every entry declared above into the game's item registry.
     */
    public static void init() {
        ITEMS.register();
    }
}
