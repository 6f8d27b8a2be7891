package com.cylavik.pokespawn.config;

/** A quién le llega el aviso. */
public enum ScopeMode {
    /** Todo el servidor. */
    GLOBAL,
    /** Solo jugadores en la misma dimensión. */
    DIMENSION,
    /** Solo jugadores dentro de un radio. */
    RADIUS
}
