/*
 * Checks what a client shows for an alert: a toast with the species portrait, a portrait failure
 * that leaves the pose stack unchanged, the two switches that turn toasts off, and waypoints sent
 * to whichever map mod is loaded.
 */
package com.cylavik.pokespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.gui.GuiUtilsKt;
import com.cylavik.pokespawn.client.PokemonIcon;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientAlertTest extends GameTest {

    static List<String> seen(List<String> out, String prefix) {
        return out.stream().filter(l -> l.startsWith(prefix)).toList();
    }

    @Test
    void alertShowsAToastWithThePortrait() throws Exception {
        start();
        run("join Alex");
        List<String> out = run("spawn mewtwo shiny");
        // One toast line holds the title, the event text and the portrait id with its shiny flag.
        // The joined player gets the chat alert but no toast line.
        assertEquals(List.of("Dev toast: Legendary Shiny Mewt |  appeared in the wil | portrait cobblemon:mewtwo [shiny]"),
                seen(out, "Dev toast"));
        assertTrue(seen(out, "Alex toast").isEmpty() && !seen(out, "Alex chat").isEmpty(), out::toString);
    }

    @Test
    void failedPortraitLeavesThePoseAsItWas() {
        ResourceLocation mewtwo = ResourceLocation.fromNamespaceAndPath("cobblemon", "mewtwo");
        GuiGraphics graphics = new GuiGraphics();
        // A model listed as missing makes draw return false. The finally block clears this shared
        // static set, so later tests can draw normally.
        GuiUtilsKt.MISSING_MODELS.add(mewtwo);
        try {
            assertFalse(PokemonIcon.draw(graphics, mewtwo, false, 16f, 4f));
        } finally {
            GuiUtilsKt.MISSING_MODELS.clear();
        }
        // Even after a failed draw, the top pose must be the identity matrix.
        assertEquals(new Matrix4f(), graphics.pose().last().pose());
    }

    @Test
    void toastIsOffInTheClientConfigOrTheServerDisplay() throws Exception {
        // Either the client's show_toast or the server's display.toast can suppress the toast. The
        // empty client file restores its defaults before the second case.
        config("cylavik_pokespawn-client.toml", "[toast]\nshow_toast = false\n");
        start();
        assertTrue(seen(run("spawn mewtwo"), "Dev toast").isEmpty());
        config("cylavik_pokespawn-client.toml", "");
        common("[display]\ntoast = false\n");
        restart();
        assertTrue(seen(run("spawn mewtwo"), "Dev toast").isEmpty());
    }

    @Test
    void waypointGoesToJourneyMapElseToXaero() throws Exception {
        // Both map mods are loaded and the journeymap path wins. lifetime_seconds = 0 shows up as
        // "permanent" and color 14 as #FF5555.
        config("cylavik_pokespawn-client.toml", "[waypoints]\nenabled = true\nlifetime_seconds = 0\ncolor = 14\n");
        start("journeymap", "xaerominimap");
        assertEquals(List.of("Dev journeymap waypoint: Greattusk at 5 70 5 in minecraft:the_nether, color #FF5555, permanent"),
                seen(run("spawn greattusk pos=5,70,5 dim=the_nether"), "Dev journeymap"));
        config("cylavik_pokespawn-client.toml", "[waypoints]\nenabled = true\n");
        // With only xaerominimap loaded, the waypoint goes out as a client chat line. The restart
        // after it has no map mods and sends nothing.
        restart("xaerominimap");
        assertEquals(List.of("Dev client chat: xaero-waypoint:Mewtwo:M:0:64:0:11:false:0:gui.xaero_default:false:0"),
                seen(run("spawn mewtwo"), "Dev client chat"));
        restart();
        assertTrue(seen(run("spawn mewtwo"), "Dev client chat").isEmpty());
    }
}
