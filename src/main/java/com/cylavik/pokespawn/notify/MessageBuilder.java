package com.cylavik.pokespawn.notify;

import com.cylavik.pokespawn.config.PokeSpawnConfig;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.core.Rarity;
import com.cylavik.pokespawn.integration.SnapshotFactory;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Construye los componentes de texto de los avisos, todos localizados. Tres
 * presentaciones del mismo snapshot:
 *
 * <ul>
 *   <li><b>chat</b> — la plantilla del evento con el sujeto y los segmentos de
 *       contexto.</li>
 *   <li><b>compact</b> — solo el sujeto, para actionbar / title.</li>
 *   <li><b>toast</b> — título + descripción por separado.</li>
 * </ul>
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** Mensaje completo para el chat, con todos los segmentos configurados. */
    public static Component chat(PokemonSnapshot snap) {
        Component subject = subject(snap);
        Component tail = tail(snap);
        // The template receives the subject as its first argument and the tail as its second. Both
        // toast and chat depend on that order.
        return Component.translatable(snap.event().langKey(), subject, tail);
    }

    /** Mensaje corto para actionbar o title: solo el sujeto. */
    public static Component compact(PokemonSnapshot snap) {
        return subject(snap);
    }

    /**
     * Título para el toast: solo el sujeto, para que {@link #toastDescription}
     * concuerde.
     */
    public static Component toastTitle(PokemonSnapshot snap) {
        return subject(snap);
    }

    /**
     * Descripción del toast: la plantilla del evento con sujeto vacío y los
     * segmentos de contexto. Se usa junto con {@link #toastTitle}, así el título
     * no duplica la especie.
     */
    public static Component toastDescription(PokemonSnapshot snap) {
        // The empty first argument keeps the chat template unchanged while moving the species into
        // the toast title.
        return Component.translatable(snap.event().langKey(), Component.empty(), tail(snap));
    }

    /**
     * El sujeto: las etiquetas de rareza en su color, el nombre coloreado según
     * la rareza más alta y, si está activado, el nivel en gris.
     */
    private static Component subject(PokemonSnapshot snap) {
        MutableComponent out = Component.empty();
        // Labels follow the declaration order of Rarity, not the order in the snapshot. Each label
        // is followed by one space.
        for (Rarity r : Rarity.values()) {
            if (snap.has(r)) {
                out.append(Component.translatable(r.labelKey()).withStyle(r.defaultColor()))
                        .append(Component.literal(" "));
            }
        }
        // Copied so that styling the name does not change the snapshot's own component.
        MutableComponent name = snap.displayName().copy();
        Rarity highest = snap.highest();
        // With no rarity the name keeps its original style.
        if (highest != null) {
            name.withStyle(highest.defaultColor());
        }
        out.append(name);
        // Nivel del spawn (opcional, config), en gris.
        if (PokeSpawnConfig.showLevel()) {
            out.append(Component.literal(" ").append(
                    Component.translatable("cylavik_pokespawn.segment.level", snap.level())
                            .withStyle(ChatFormatting.GRAY)));
        }
        return out;
    }

    /** Los segmentos opcionales de contexto (respetan los toggles del config). */
    private static Component tail(PokemonSnapshot snap) {
        MutableComponent out = Component.empty();
        // Segments are joined with no separator, so each translation must carry its own spacing. A
        // null value skips its segment even when the toggle is on.
        if (PokeSpawnConfig.showOwner() && snap.ownerName() != null) {
            out.append(Component.translatable("cylavik_pokespawn.segment.owner",
                    Component.literal(snap.ownerName()).withStyle(ChatFormatting.WHITE)));
        }
        if (PokeSpawnConfig.showBiome() && snap.biomeId() != null) {
            out.append(Component.translatable("cylavik_pokespawn.segment.biome",
                    SnapshotFactory.biomeName(snap.biomeId()).copy().withStyle(ChatFormatting.GRAY)));
        }
        if (PokeSpawnConfig.showDimension() && snap.dimension() != null) {
            out.append(Component.translatable("cylavik_pokespawn.segment.dimension",
                    dimensionName(snap).withStyle(ChatFormatting.GRAY)));
        }
        // There is no null check on pos, so pos must be set whenever coordinates are shown.
        if (PokeSpawnConfig.showCoordinates()) {
            out.append(Component.translatable("cylavik_pokespawn.segment.coordinates", coordinates(snap)));
        }
        return out;
    }

    /**
     * Nombre de la dimensión por su clave de traducción, con el path como
     * fallback.
     */
    private static MutableComponent dimensionName(PokemonSnapshot snap) {
        // Only called after tail has checked that dimension is non-null.
        ResourceLocation id = snap.dimension().location();
        // For example, minecraft:the_nether gives the key dimension.minecraft.the_nether, falling
        // back to "the_nether".
        String key = "dimension." + id.getNamespace() + "." + id.getPath();
        return Component.translatableWithFallback(key, id.getPath());
    }

    /**
     * Coordenadas "x, y, z". Opcionalmente clicables según config: al clicarlas
     * copian "x y z" al portapapeles; con hover.
     */
    private static MutableComponent coordinates(PokemonSnapshot snap) {
        int x = snap.pos().getX();
        int y = snap.pos().getY();
        int z = snap.pos().getZ();
        // Space-separated so it can be pasted into a command. For example, it copies "10 64 -5"
        // while the chat shows "10, 64, -5".
        String raw = x + " " + y + " " + z;

        MutableComponent out = Component.literal(x + ", " + y + ", " + z).withStyle(ChatFormatting.AQUA);
        if (!PokeSpawnConfig.clickableCoordinates()) {
            return out;
        }
        return out.withStyle(style -> style
                .withClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, raw))
                .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                        Component.translatable("cylavik_pokespawn.hover.copy_coords"))));
    }
}
