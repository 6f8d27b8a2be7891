// Stand-in: NeoForge 21.1.
package net.neoforged.api.distmarker;

/**
 * Lacks NeoForge's isClient and isDedicatedServer helpers.
 */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
