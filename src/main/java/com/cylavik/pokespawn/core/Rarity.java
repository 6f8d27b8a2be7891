package com.cylavik.pokespawn.core;

import java.util.Locale;

import net.minecraft.ChatFormatting;

/**
 * Categoría de "rareza" que el mod sabe detectar. Un mismo Pokémon puede pertenecer a varias a la vez
 * (por ejemplo, ser shiny y mítico al mismo tiempo); por eso la detección devuelve un conjunto.
 *
 * <p>Cada categoría tiene un color por defecto y una clave de traducción para su etiqueta visible.
 * El orden de declaración define la prioridad: la rareza más alta manda.
 */
public enum Rarity {

    /**
     * Declaration order is the priority used by PokemonSnapshot.highest. Moving a constant changes
     * which rarity leads a multi-rarity Pokémon.
     */
    MYTHICAL("mythical", ChatFormatting.AQUA),
    LEGENDARY("legendary", ChatFormatting.LIGHT_PURPLE),
    ULTRA_BEAST("ultra_beast", ChatFormatting.RED),
    PARADOX("paradox", ChatFormatting.GREEN),
    SHINY("shiny", ChatFormatting.GOLD),
    ULTRA_RARE("ultra_rare", ChatFormatting.DARK_PURPLE),
    STARTER("starter", ChatFormatting.YELLOW),
    /** Se deriva de contar los IVs a 31 (umbral configurable). */
    PERFECT_IVS("perfect_ivs", ChatFormatting.BLUE);

    /**
     * The id forms the TOML keys "rarities.<id>" and "sound.sound_<id>" and the label key.
     * Changing it orphans existing user settings.
     */
    private final String id;
    private final ChatFormatting defaultColor;
    private final String labelKey;

    Rarity(String id, ChatFormatting defaultColor) {
        this.id = id;
        this.defaultColor = defaultColor;
        this.labelKey = "cylavik_pokespawn.label." + id;
    }

    /** Identificador estable usado en la configuración (clave en el TOML). */
    public String id() {
        return id;
    }

    /** Color por defecto del nombre para esta rareza. */
    public ChatFormatting defaultColor() {
        return defaultColor;
    }

    /** Clave de traducción de la etiqueta, p. ej. "cylavik_pokespawn.label.shiny". */
    public String labelKey() {
        return labelKey;
    }

    /** Resuelve el id de texto a su rareza, o {@code null} si no existe. */
    public static Rarity byId(String id) {
        // Null is treated as an empty string, which matches no id, so the result is null. Input is
        // trimmed and lowercased, so " Shiny " resolves to SHINY.
        String norm = id == null ? "" : id.trim().toLowerCase(Locale.ROOT);
        for (Rarity r : values()) {
            if (r.id.equals(norm)) {
                return r;
            }
        }
        return null;
    }
}
