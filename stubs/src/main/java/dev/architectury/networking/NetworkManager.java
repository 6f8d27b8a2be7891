// Stand-in: Architectury API 13.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * One in-memory connection, as in single player: the local client and the server run in one process, payloads
 * pass as objects and each is handled at once.
 */
public final class NetworkManager {
    private static final Map<CustomPacketPayload.Type<?>, NetworkReceiver<?>> C2S = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, NetworkReceiver<?>> S2C = new HashMap<>();

    /** The one player whose client runs the mod (the local player), or null. Set by the stand-in game. */
    public static ServerPlayer localPlayer;

    /**
     * The codec goes unused in this stub, since payloads pass as objects and are never encoded.
     */
    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        (side == Side.C2S ? C2S : S2C).put(type, receiver);
    }

    public static boolean canPlayerReceive(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return player != null && player == localPlayer && S2C.containsKey(type);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (canPlayerReceive(player, payload.type())) {
            receive(S2C, payload, player);
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        if (localPlayer != null) {
            receive(C2S, payload, localPlayer);
        }
    }

    public static void reset() {
        C2S.clear();
        S2C.clear();
        localPlayer = null;
    }

    @SuppressWarnings("unchecked")
    private static void receive(Map<CustomPacketPayload.Type<?>, NetworkReceiver<?>> side, CustomPacketPayload payload,
            Player player) {
        NetworkReceiver<CustomPacketPayload> receiver = (NetworkReceiver<CustomPacketPayload>) side.get(payload.type());
        if (receiver != null) {
            receiver.receive(payload, new PacketContext() {
                public Player getPlayer() { return player; }
                // Runs the task at once on the calling thread, unlike Architectury, which hands it
                // to the game's main thread.
                public void queue(Runnable task) { task.run(); }
            });
        }
    }

    public enum Side {
        S2C, C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }
}
