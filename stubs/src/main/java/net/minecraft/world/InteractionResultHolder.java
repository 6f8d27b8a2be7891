// Stand-in: Minecraft 1.21.1.
package net.minecraft.world;

public record InteractionResultHolder<T>(T getObject) {
    /**
     * Drops isClientSide and keeps no result; in the game this yields SUCCESS on the client and
     * CONSUME on the server.
     */
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(object);
    }
}
