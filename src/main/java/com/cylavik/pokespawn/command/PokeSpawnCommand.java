/*
 * Registers the /pokespawn command tree on a Brigadier dispatcher and implements each of its
 * handlers. Every player handler gets the calling ServerPlayer, fetches or creates that player's
 * PlayerPrefs from the server's AlertData, and replies with translatable chat messages; the
 * handlers that change prefs then call markChanged through save. The test branch, limited to
 * permission level 2, builds a demo PokemonSnapshot at the player's position and passes it to
 * NotificationService.deliverTest. Handlers return 1 on success and 0 when the source is not a
 * player or the input is rejected.
 */
package com.cylavik.pokespawn.command;

import com.cylavik.pokespawn.core.EventType;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.core.Rarity;
import com.cylavik.pokespawn.integration.SnapshotFactory;
import com.cylavik.pokespawn.notify.NotificationService;
import com.cylavik.pokespawn.player.AlertData;
import com.cylavik.pokespawn.player.PlayerPrefs;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** {@code /pokespawn} — autoservicio y prueba de notificaciones. */
public final class PokeSpawnCommand {

    private PokeSpawnCommand() {}

    /**
     * Both bare /pokespawn and /pokespawn status run status. wishlist only without an argument
     * flips the flag, and with an argument sets it. test without an argument uses pikachu.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // StringArgumentType.word() reads a single unquoted token, so a rarity, species or value
        // argument can never contain a space.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("pokespawn")
                .executes(PokeSpawnCommand::status)
                .then(Commands.literal("status").executes(PokeSpawnCommand::status))
                .then(Commands.literal("mute").executes(PokeSpawnCommand::toggleMute))
                .then(Commands.literal("toggle")
                        .then(Commands.argument("rarity", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.suggest(rarityIds(), b))
                                .executes(PokeSpawnCommand::toggleRarity)))
                .then(Commands.literal("wishlist")
                        .then(Commands.literal("list").executes(PokeSpawnCommand::wishlistList))
                        .then(Commands.literal("only").executes(c -> wishlistOnly(c, null))
                                .then(Commands.argument("value", StringArgumentType.word())
                                        .executes(c -> wishlistOnly(c, StringArgumentType.getString(c, "value")))))
                        .then(Commands.literal("add")
                                .then(Commands.argument("species", StringArgumentType.word())
                                        .executes(PokeSpawnCommand::wishlistAdd)))
                        .then(Commands.literal("remove")
                                .then(Commands.argument("species", StringArgumentType.word())
                                        .executes(PokeSpawnCommand::wishlistRemove)))
                )
                .then(Commands.literal("test")
                        .requires(src -> src.hasPermission(2))
                        .executes(c -> test(c, "pikachu"))
                        .then(Commands.argument("species", StringArgumentType.word())
                                .executes(c -> test(c, StringArgumentType.getString(c, "species")))));

        dispatcher.register(root);
    }

    /**
     * Collects the Rarity ids in enum order as tab suggestions. These only help typing;
     * toggleRarity still checks the id with Rarity.byId.
     */
    private static String[] rarityIds() {
        Rarity[] vals = Rarity.values();
        String[] ids = new String[vals.length];
        for (int i = 0; i < vals.length; i++) ids[i] = vals[i].id();
        return ids;
    }

    /**
     * getOrCreate means the first command from a player creates their prefs entry. Callers change
     * the returned object in place and then call save.
     */
    private static PlayerPrefs prefs(ServerPlayer player) {
        return AlertData.get(player.server).getOrCreate(player.getUUID());
    }

    /**
     * Marks the server-wide AlertData as changed. Every handler that changes a PlayerPrefs calls
     * this right after the change, even when nothing was added or removed.
     */
    private static void save(ServerPlayer player) {
        AlertData.get(player.server).markChanged();
    }

    /**
     * Only status and test send the players_only failure when run from a non-player source. The
     * other handlers just return 0 with no message.
     */
    private static int status(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) {
            ctx.getSource().sendFailure(Component.translatable("cylavik_pokespawn.cmd.players_only"));
            return 0;
        }
        PlayerPrefs p = prefs(player);
        CommandSourceStack src = ctx.getSource();
        // The false argument keeps these replies from being broadcast to other operators.
        src.sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.status.header")
                .withStyle(ChatFormatting.GOLD), false);
        src.sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.status.mute",
                yesNo(p.isMuteAll())), false);
        src.sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.status.wishlist_only",
                yesNo(p.isWishlistOnly())), false);
        // Builds a comma-separated list of the muted rarity ids in enum order. For example, two
        // muted rarities a and b give "a, b", and none gives "-".
        StringBuilder muted = new StringBuilder();
        for (Rarity r : Rarity.values()) {
            if (p.isRarityMuted(r)) {
                if (muted.length() > 0) muted.append(", ");
                muted.append(r.id());
            }
        }
        String mutedStr = muted.length() == 0 ? "-" : muted.toString();
        src.sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.status.muted_rarities",
                Component.literal(mutedStr)), false);
        src.sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.status.wishlist_count", p.wishlist().size()), false);
        return 1;
    }

    /**
     * Flips the global mute flag. The reply reads isMuteAll after the flip, so it reports the new
     * state.
     */
    private static int toggleMute(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;
        PlayerPrefs p = prefs(player);
        p.setMuteAll(!p.isMuteAll());
        save(player);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                p.isMuteAll() ? "cylavik_pokespawn.cmd.muted" : "cylavik_pokespawn.cmd.unmuted")
                .withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    /**
     * An unknown id fails and echoes the typed text back to the player. For a known rarity,
     * toggleRarity returns the new state, where true selects the rarity_on message.
     */
    private static int toggleRarity(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;
        String id = StringArgumentType.getString(ctx, "rarity");
        Rarity r = Rarity.byId(id);
        if (r == null) {
            ctx.getSource().sendFailure(Component.translatable("cylavik_pokespawn.cmd.unknown_rarity", Component.literal(id)));
            return 0;
        }
        PlayerPrefs p = prefs(player);
        boolean enabled = p.toggleRarity(r);
        save(player);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                enabled ? "cylavik_pokespawn.cmd.rarity_on" : "cylavik_pokespawn.cmd.rarity_off",
                Component.translatable(r.labelKey()).withStyle(r.defaultColor())), false);
        return 1;
    }

    /**
     * The species is lowercased, so "Pikachu" and "pikachu" share one entry. The name is not
     * checked against the species registry. addWish returning false selects the wishlist_already
     * message.
     */
    private static int wishlistAdd(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;
        String species = StringArgumentType.getString(ctx, "species").toLowerCase(Locale.ROOT);
        PlayerPrefs p = prefs(player);
        boolean added = p.addWish(species);
        save(player);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                added ? "cylavik_pokespawn.cmd.wishlist_added" : "cylavik_pokespawn.cmd.wishlist_already",
                Component.literal(species)).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    /**
     * Lowercases the species the same way as wishlistAdd, so removal matches however the name was
     * typed. A false result from removeWish selects the wishlist_missing message.
     */
    private static int wishlistRemove(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;
        String species = StringArgumentType.getString(ctx, "species").toLowerCase(Locale.ROOT);
        PlayerPrefs p = prefs(player);
        boolean removed = p.removeWish(species);
        save(player);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                removed ? "cylavik_pokespawn.cmd.wishlist_removed" : "cylavik_pokespawn.cmd.wishlist_missing",
                Component.literal(species)), false);
        return 1;
    }

    /**
     * An empty wishlist gets its own message and still returns 1. Otherwise the entries are joined
     * in the wishlist's iteration order.
     */
    private static int wishlistList(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;
        PlayerPrefs p = prefs(player);
        if (p.wishlist().isEmpty()) {
            ctx.getSource().sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.wishlist_empty"), false);
            return 1;
        }
        String joined = String.join(", ", p.wishlist());
        ctx.getSource().sendSuccess(() -> Component.translatable("cylavik_pokespawn.cmd.wishlist_header",
                Component.literal(joined).withStyle(ChatFormatting.AQUA)), false);
        return 1;
    }

    /**
     * A null value toggles the current flag. Any given value sets true only for "true" or "on",
     * ignoring case, so "yes" or "1" turn wishlist-only off.
     */
    private static int wishlistOnly(CommandContext<CommandSourceStack> ctx, String value) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) return 0;
        PlayerPrefs p = prefs(player);
        boolean newVal;
        if (value == null) {
            newVal = !p.isWishlistOnly();
        } else {
            newVal = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on");
        }
        p.setWishlistOnly(newVal);
        save(player);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                newVal ? "cylavik_pokespawn.cmd.wishlist_only_on" : "cylavik_pokespawn.cmd.wishlist_only_off")
                .withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    /**
     * Looks up the species by its lowercased name. For an unknown name such as Foo, the id becomes
     * cobblemon:foo, the display name is the literal "foo", and the rarities are fixed to SHINY
     * and PERFECT_IVS.
     */
    private static int test(CommandContext<CommandSourceStack> ctx, String speciesName) {
        ServerPlayer player = ctx.getSource().getPlayer();
        if (player == null) {
            ctx.getSource().sendFailure(Component.translatable("cylavik_pokespawn.cmd.players_only"));
            return 0;
        }
        String name = speciesName.toLowerCase(Locale.ROOT);
        Species species = PokemonSpecies.getByName(name);
        ResourceLocation speciesId = species != null
                ? species.getResourceIdentifier()
                : ResourceLocation.fromNamespaceAndPath("cobblemon", name);
        Component display = species != null
                ? species.getTranslatedName()
                : Component.literal(name);

        // For a known species, the rarity set comes from SnapshotFactory.detectForSpecies, called
        // with the same true and 6 that are also passed into the snapshot below.
        Set<Rarity> rarities = species != null
                ? SnapshotFactory.detectForSpecies(species, true, 6)
                : EnumSet.of(Rarity.SHINY, Rarity.PERFECT_IVS);

        // The demo is placed at the player's block position, dimension and biome. The biome id is
        // null when the biome holder has no registry key.
        BlockPos pos = player.blockPosition();
        PokemonSnapshot demo = new PokemonSnapshot(
                EventType.SPAWNED,
                speciesId,
                name,
                display,
                true,
                50,
                6,
                rarities,
                null,
                player.level().dimension(),
                player.level().getBiome(pos).unwrapKey().map(k -> k.location()).orElse(null),
                pos,
                player.getGameProfile().getName(),
                player.getUUID());

        // The demo goes through deliverTest and is only sent to the invoking player, so no real
        // spawn event is raised.
        NotificationService.deliverTest(player, demo);
        return 1;
    }

    /**
     * Returns the translated yes in green or no in red, for the boolean lines of status.
     */
    private static Component yesNo(boolean value) {
        return value
                ? Component.translatable("cylavik_pokespawn.cmd.yes").withStyle(ChatFormatting.GREEN)
                : Component.translatable("cylavik_pokespawn.cmd.no").withStyle(ChatFormatting.RED);
    }
}
