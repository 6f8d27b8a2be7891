// Stand-in: NeoForge 21.1.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /** Set by the stand-in game before it loads the mod. */
    public static Dist dist = Dist.CLIENT;
}
