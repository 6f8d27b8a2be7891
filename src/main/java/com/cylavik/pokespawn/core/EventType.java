package com.cylavik.pokespawn.core;

import java.util.Locale;

/**
 * Tipos de evento que originan un aviso. Los tres primeros (SPAWNED, FISHED, SNACKED) son eventos de
 * aparición; el resto son eventos de ciclo de vida (capturado, debilitado, etc.).
 */
public enum EventType {

    // --- Aparición ---
    SPAWNED,
    FISHED,
    SNACKED,

    // --- Ciclo de vida ---
    CAPTURED,
    FAINTED,
    FOSSIL_REVIVED,
    HATCHED,
    DESPAWNED;

    /** Identificador en minúsculas usado en la configuración y claves de idioma. */
    private final String id;

    /**
     * The id is the lowercase constant name, e.g. FOSSIL_REVIVED gives "fossil_revived". It is
     * used for the events.<id> key and the lang key, so renaming a constant changes both.
     */
    EventType() {
        this.id = name().toLowerCase(Locale.ROOT);
    }

    public String id() {
        return id;
    }

    /** Clave base del idioma para el mensaje de este evento. */
    public String langKey() {
        return "cylavik_pokespawn.notification." + id;
    }
}
