package com.cylavik.pokespawn.notify;

import com.cylavik.pokespawn.PokeSpawn;
import com.cylavik.pokespawn.config.PokeSpawnConfig;
import com.cylavik.pokespawn.config.ScopeMode;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.core.Rarity;
import com.cylavik.pokespawn.discord.DiscordWebhook;
import com.cylavik.pokespawn.network.AlertPayload;
import com.cylavik.pokespawn.player.AlertData;
import com.cylavik.pokespawn.player.PlayerPrefs;

import dev.architectury.networking.NetworkManager;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Punto único de entrega de avisos: cooldown por evento / especie / rareza,
 * filtro de alcance y preferencias por jugador, y envío por los canales
 * configurados.
 */
public final class NotificationService {

    /** "eventId|speciesId|rarityId" → último envío. Evita spam de un mismo aviso. */
    private static final ConcurrentHashMap<String, Long> LAST_SENT = new ConcurrentHashMap<>();

    private NotificationService() {
    }

    public static void dispatch(MinecraftServer server, PokemonSnapshot snap) {
        // A null server or snapshot is ignored silently.
        if (server == null || snap == null) {
            return;
        }
        // Cheapest gates come first: the master switch, then whether the snapshot is special at
        // all.
        if (!PokeSpawnConfig.masterEnabled() || !snap.isSpecial()) {
            return;
        }

        // El evento debe estar activo; dentro de él solo cuentan las rarezas
        // activas, y si tras filtrar no queda ninguna, no se avisa.
        if (!PokeSpawnConfig.eventEnabled(snap.event())) {
            return;
        }
        // EnumSet keeps declaration order, which the cooldown key and the mute check rely on.
        EnumSet<Rarity> enabled = EnumSet.noneOf(Rarity.class);
        for (Rarity r : snap.rarities()) {
            if (PokeSpawnConfig.rarityEnabled(r)) {
                enabled.add(r);
            }
        }
        if (enabled.isEmpty()) {
            return;
        }

        // Runs after the rarity filter, so filtered-out spawns never stamp a cooldown. A spawn
        // that passes stamps it even if no player ends up receiving it.
        if (onCooldown(snap, enabled)) {
            return;
        }

        // Built once and shared by every recipient.
        Component chatMsg = MessageBuilder.chat(snap);
        Component compact = MessageBuilder.compact(snap);
        Rarity highest = snap.highest();
        AlertData data = AlertData.get(server);
        String speciesPath = snap.speciesId().getPath();
        int recipients = 0;

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (!inScope(player, snap)) {
                continue;
            }
            if (!wants(data, player, snap, enabled, speciesPath)) {
                continue;
            }
            deliver(player, snap, chatMsg, compact, highest);
            recipients++;
        }

        // Webhook global opcional (Discord).
        if (PokeSpawnConfig.webhookEnabled()) {
            DiscordWebhook.send(snap);
        }

        PokeSpawn.LOGGER.debug("Aviso {} de {} entregado a {} jugador(es)",
                snap.event().id(), speciesPath, recipients);
    }

    /**
     * Entrega de prueba a un único jugador, saltándose la pipeline: no consulta
     * el interruptor maestro, el evento, el cooldown ni las preferencias del
     * jugador, y usa el mismo {@code deliver} que un aviso real. El webhook se
     * dispara también si está activo.
     */
    public static void deliverTest(ServerPlayer player, PokemonSnapshot snap) {
        Component chatMsg = MessageBuilder.chat(snap);
        Component compact = MessageBuilder.compact(snap);
        deliver(player, snap, chatMsg, compact, snap.highest());
        if (PokeSpawnConfig.webhookEnabled()) {
            DiscordWebhook.send(snap);
        }
    }

    /**
     * Cooldown con clave {@code eventId|speciesId|primera rareza activa} (en el
     * orden de {@link Rarity#values()}).
     */
    private static boolean onCooldown(PokemonSnapshot snap, Set<Rarity> enabled) {
        // Zero or a negative value disables the cooldown and records nothing.
        int cd = PokeSpawnConfig.cooldownSeconds();
        if (cd <= 0) {
            return false;
        }
        Rarity top = null;
        for (Rarity r : Rarity.values()) {
            if (enabled.contains(r)) {
                top = r;
                break;
            }
        }
        // Key shape is "<event id>|<namespace:species>|<rarity id>". The "?" branch cannot be
        // reached from dispatch, because enabled is never empty there.
        String key = snap.event().id() + "|" + snap.speciesId() + "|"
                + (top == null ? "?" : top.id());
        long now = System.currentTimeMillis();
        Long last = LAST_SENT.get(key);
        // The multiplication is done in long, so 30 s becomes 30000 ms with no int overflow. A
        // blocked alert does not refresh the timestamp, so the window runs from the last real
        // send.
        if (last != null && now - last < cd * 1000L) {
            return true;
        }
        LAST_SENT.put(key, now);
        return false;
    }

    private static boolean inScope(ServerPlayer player, PokemonSnapshot snap) {
        ScopeMode mode = PokeSpawnConfig.scope();
        // With no dimension, every player counts as in scope, whatever the mode.
        if (mode == ScopeMode.GLOBAL || snap.dimension() == null) {
            return true;
        }
        if (!player.level().dimension().equals(snap.dimension())) {
            return false;
        }
        if (mode == ScopeMode.DIMENSION) {
            return true;
        }
        // Squared comparison avoids a square root. For example, a radius of 64 allows a squared
        // distance up to 4096.
        double r = PokeSpawnConfig.radius();
        return player.blockPosition().distSqr(snap.pos()) <= r * r;
    }

    private static boolean wants(AlertData data, ServerPlayer player, PokemonSnapshot snap,
            Set<Rarity> enabled, String speciesPath) {
        // Jugador sin preferencias guardadas: recibe todo. peek no crea la entrada.
        PlayerPrefs prefs = data.peek(player.getUUID());
        if (prefs == null) {
            return true;
        }
        if (prefs.isMuteAll()) {
            return false;
        }
        // The wishlist is matched on the species path alone, without the namespace.
        boolean wished = prefs.wishlistContains(speciesPath);
        if (prefs.isWishlistOnly() && !wished) {
            return false;
        }
        // La wishlist manda sobre el silencio por rareza.
        if (wished) {
            return true;
        }
        // Delivered if at least one enabled rarity is unmuted. A spawn whose rarities are all
        // muted is dropped.
        for (Rarity r : enabled) {
            if (!prefs.isRarityMuted(r)) {
                return true;
            }
        }
        return false;
    }

    private static void deliver(ServerPlayer player, PokemonSnapshot snap, Component chatMsg,
            Component compact, Rarity highest) {
        if (PokeSpawnConfig.chatEnabled()) {
            player.sendSystemMessage(chatMsg);
        }
        if (PokeSpawnConfig.actionbarEnabled()) {
            // The true flag sends it to the action bar instead of chat.
            player.displayClientMessage(compact, true);
        }
        if (PokeSpawnConfig.titleEnabled()) {
            player.connection.send(new ClientboundSetTitleTextPacket(compact));
        }
        // The sound is chosen by the highest rarity, and a snapshot without one plays none.
        if (PokeSpawnConfig.soundEnabled() && highest != null) {
            playSound(player, PokeSpawnConfig.soundFor(highest));
        }
        // Toast: solo si hay dimensión y el cliente puede recibir el payload.
        if (PokeSpawnConfig.toastEnabled() && snap.dimension() != null
                && NetworkManager.canPlayerReceive(player, AlertPayload.TYPE)) {
            NetworkManager.sendToPlayer(player, new AlertPayload(
                    MessageBuilder.toastTitle(snap),
                    MessageBuilder.toastDescription(snap),
                    snap.speciesId(), snap.shiny(), snap.dimension().location(), snap.pos()));
        }
    }

    /**
     * A rarity with no configured sound plays nothing.
     */
    private static void playSound(ServerPlayer player, ResourceLocation soundId) {
        if (soundId == null) {
            return;
        }
        // A direct holder built from the id does not require the sound to be registered on the
        // server.
        Holder<SoundEvent> holder =
                Holder.direct(SoundEvent.createVariableRangeEvent(soundId));
        float volume = PokeSpawnConfig.soundVolume();
        // Played at the player's position with pitch 1. The random seed comes from the player.
        player.connection.send(new ClientboundSoundPacket(holder, SoundSource.MASTER,
                player.getX(), player.getY(), player.getZ(), volume, 1.0f,
                player.getRandom().nextLong()));
    }
}
