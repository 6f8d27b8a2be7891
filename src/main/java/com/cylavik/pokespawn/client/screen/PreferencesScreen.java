/*
 * Client screen that edits per-player alert preferences. Mute-all, wishlist-only, muted rarities
 * and the wishlist are copied in from the server by acceptSync, which finds the screen through the
 * static open field that init sets and removed clears. Every change to them is sent back whole by
 * sendUpdate. The toast and waypoint toggles write straight to the client config instead. Widgets
 * keep content-relative Y values, and reposition maps them through the scroll offset into the band
 * between the title and the fixed Done button, hiding whatever falls outside.
 */
package com.cylavik.pokespawn.client.screen;

import com.cylavik.pokespawn.config.PokeSpawnClientConfig;
import com.cylavik.pokespawn.core.Rarity;
import com.cylavik.pokespawn.network.RequestPrefsPayload;
import com.cylavik.pokespawn.network.SyncPrefsPayload;
import com.cylavik.pokespawn.network.UpdatePrefsPayload;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Pantalla de preferencias. El estado de silenciar, filtrar por rareza y la lista de
 * deseos vive en el <b>servidor</b>; esta pantalla lo pide al abrir
 * ({@code RequestPrefsPayload}), lo recibe con {@code SyncPrefsPayload} y envia
 * {@code UpdatePrefsPayload} en cada cambio. Toast y waypoints se guardan en la
 * config del cliente.
 */
public final class PreferencesScreen extends Screen {
    /**
     * Instance currently shown; acceptSync drops payloads while this is null.
     */
    private static PreferencesScreen open;

    private final Screen parent;
    /**
     * Stays false until the first sync arrives, and render shows a loading line meanwhile.
     */
    private boolean loaded = false;

    // Estado — sincronizado desde el servidor.
    private boolean muteAll = false;
    private boolean wishlistOnly = false;
    /**
     * Rarities whose alerts are off; refreshLabels labels these buttons as off.
     */
    private final EnumSet<Rarity> mutedRarities = EnumSet.noneOf(Rarity.class);
    /**
     * Species ids in insertion order; addSpecies stores them trimmed and lowercased and never adds
     * a duplicate.
     */
    private final List<String> wishlist = new ArrayList<>();

    /** Widgets scrollables con su Y relativa al contenido. El "Listo" queda fijo abajo. */
    private final Map<AbstractWidget, Integer> scrollables = new LinkedHashMap<>();

    private Button muteButton, wishlistOnlyButton, waypointButton, toastButton;
    /**
     * Filled in Rarity.values() order and cleared at every init, so a rebuilt screen keeps no
     * stale buttons.
     */
    private final EnumMap<Rarity, Button> rarityButtons = new EnumMap<>(Rarity.class);
    private EditBox speciesBox;
    private Button doneButton;

    // Y relativas al contenido de los elementos dibujados a mano.
    private int wlHeaderRelY, wlDesc1RelY, wlDesc2RelY, inListRelY;

    /** Scroll vertical del contenido (para pantallas pequenas / GUI Scale alto). */
    private int scrollOffset = 0;
    /**
     * Total height of the scrollable content, fixed at the end of init; maxScroll compares it with
     * the viewport height.
     */
    private int contentHeight = 0;

    private static final int VIEWPORT_TOP = 28;
    /**
     * Content is drawn between y=28 and height-34; at a height of 240 that leaves a viewport 178
     * pixels tall.
     */
    private static final int BOTTOM_RESERVED = 34;   // panel "Listo"

    public PreferencesScreen(Screen parent) {
        super(Component.translatable("cylavik_pokespawn.gui.title"));
        this.parent = parent;
    }

    /** Recibe el estado del servidor: refresca labels y marca la pantalla como cargada. */
    public static void acceptSync(SyncPrefsPayload payload) {
        // A sync that arrives after the screen has closed is ignored.
        if (open == null) {
            return;
        }
        open.muteAll = payload.muteAll();
        open.wishlistOnly = payload.wishlistOnly();
        open.mutedRarities.clear();
        // Ids that Rarity.byId cannot resolve are skipped rather than failing the whole sync.
        for (String id : payload.mutedRarities()) {
            Rarity r = Rarity.byId(id);
            if (r != null) {
                open.mutedRarities.add(r);
            }
        }
        open.wishlist.clear();
        open.wishlist.addAll(payload.wishlist());
        // Setting loaded hides the loading message from the next frame on.
        open.loaded = true;
        open.refreshLabels();
    }

    /** Agrega un widget al layout scrollable en la Y relativa dada. */
    private <T extends AbstractWidget> T add(T widget, int relY) {
        scrollables.put(widget, relY);
        // addWidget only registers the widget for input; render draws the scrollables itself so
        // they stay inside the scissor area.
        addWidget(widget);
        return widget;
    }

    @Override
    protected void init() {
        // init runs again when the window is resized, so the static reference, the layout map and
        // the rarity buttons are reset each time.
        open = this;
        scrollables.clear();
        rarityButtons.clear();

        int cx = width / 2;
        // Two 150-wide columns with a 10-pixel gap, centred: the left one starts 155 left of
        // centre and the right one 5 to the right of it.
        int left = cx - 155;
        int right = cx + 5;
        int relY = 0;

        // Toggles dobles (relativos al contenido que puede scrollear).
        muteButton = add(Button.builder(Component.empty(),
                b -> { muteAll = !muteAll; sendUpdate(); refreshLabels(); })
                .bounds(left, 0, 150, 20).build(), relY);
        wishlistOnlyButton = add(Button.builder(Component.empty(),
                b -> { wishlistOnly = !wishlistOnly; sendUpdate(); refreshLabels(); })
                .bounds(right, 0, 150, 20).build(), relY);
        // Each row of 20-pixel buttons advances 24, leaving a 4-pixel gap.
        relY += 24;

        // Apariencia cliente: toast y waypoints, guardados en PokeSpawnClientConfig.
        waypointButton = add(Button.builder(Component.empty(),
                b -> { PokeSpawnClientConfig.setWaypointsEnabled(!PokeSpawnClientConfig.waypointsEnabled()); refreshLabels(); })
                .bounds(left, 0, 150, 20).build(), relY);
        toastButton = add(Button.builder(Component.empty(),
                b -> { PokeSpawnClientConfig.setShowToast(!PokeSpawnClientConfig.showToast()); refreshLabels(); })
                .bounds(right, 0, 150, 20).build(), relY);
        relY += 28;

        // Botones de rareza (2 columnas).
        int i = 0;
        for (Rarity r : Rarity.values()) {
            // Buttons fill left, then right: index 0 goes to the left of row 0, index 1 to the
            // right of row 0, and index 2 to the left of row 1.
            int col = i % 2;
            int row = i / 2;
            int x = col == 0 ? left : right;
            Button btn = add(Button.builder(Component.empty(), b -> {
                // A click toggles the rarity in mutedRarities, sends the full state and relabels.
                if (mutedRarities.contains(r)) mutedRarities.remove(r);
                else mutedRarities.add(r);
                sendUpdate();
                refreshLabels();
            }).bounds(x, 0, 150, 20).build(), relY + row * 24);
            rarityButtons.put(r, btn);
            i++;
        }
        // The row count rounds up, so five rarities give (5+1)/2 = 3 rows, or 72 pixels plus an
        // 8-pixel gap.
        relY += ((Rarity.values().length + 1) / 2) * 24 + 8;

        // Lista de deseos (los textos se dibujan a mano con Y relativa).
        wlHeaderRelY = relY;
        // The header and the two description lines are drawn by render at these offsets; the
        // 36-pixel advance leaves room below them.
        wlDesc1RelY = relY + 12;
        wlDesc2RelY = relY + 22;
        relY += 36;

        speciesBox = add(new EditBox(font, left, 0, 200, 20,
                Component.translatable("cylavik_pokespawn.gui.species_hint")), relY);
        speciesBox.setHint(Component.translatable("cylavik_pokespawn.gui.species_hint").withStyle(ChatFormatting.DARK_GRAY));
        add(Button.builder(Component.translatable("cylavik_pokespawn.gui.add"), b -> addSpecies())
                .bounds(left + 205, 0, 50, 20).build(), relY);
        add(Button.builder(Component.translatable("cylavik_pokespawn.gui.remove"), b -> removeSpecies())
                .bounds(left + 260, 0, 50, 20).build(), relY);
        relY += 26;

        inListRelY = relY;
        relY += 12;
        // The "in list" line is the last element, so its offset plus 12 becomes the content
        // height.
        contentHeight = relY;

        // "Listo" queda fijo abajo, fuera del contenido que scrollea.
        doneButton = Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .bounds(cx - 100, height - 26, 200, 20).build();
        // Done is not in scrollables, so reposition only pins it at height-26 and it is never
        // hidden.
        addWidget(doneButton);

        // Scroll restarts at the top on each init; reposition then clamps it.
        scrollOffset = 0;
        refreshLabels();
        reposition();

        // Pide el estado al servidor. Si no hay conexion, no hay nada que traer.
        if (minecraft != null && minecraft.getConnection() != null) {
            // The request is sent only with a live connection; without one, render shows the
            // not-connected line instead.
            NetworkManager.sendToServer(RequestPrefsPayload.INSTANCE);
        }
    }

    private int viewportBottom() {
        return height - BOTTOM_RESERVED;
    }

    private int maxScroll() {
        // With content 300 high on a screen 240 high, the viewport is 240-34-28 = 178, so the
        // maximum scroll is 122. Content shorter than the viewport gives 0.
        return Math.max(0, contentHeight - (viewportBottom() - VIEWPORT_TOP));
    }

    /** Reubica y oculta los widgets scrollables segun el offset y la ventana. */
    private void reposition() {
        // Clamping here covers a grown window or shrunk content, where the old offset would exceed
        // the new maximum.
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll());
        int vTop = VIEWPORT_TOP;
        int vBot = viewportBottom();
        for (Map.Entry<AbstractWidget, Integer> e : scrollables.entrySet()) {
            AbstractWidget w = e.getKey();
            // Screen Y is the viewport top minus the scroll plus the content Y; a relative Y of 48
            // with an offset of 30 gives 28-30+48 = 46.
            int y = vTop - scrollOffset + e.getValue();
            w.setY(y);
            // A widget is visible if any part of it overlaps the viewport. Keeping active equal to
            // visible stops clicks on widgets scrolled out of view.
            w.visible = y + w.getHeight() > vTop && y < vBot;
            w.active = w.visible;
        }
        if (doneButton != null) {
            doneButton.setY(height - 26);
        }
    }

    private void addSpecies() {
        if (speciesBox == null) return;
        // Input is trimmed and lowercased, so "Pikachu " and "pikachu" match. Empty input or an
        // existing entry does nothing and leaves the box as typed.
        String v = speciesBox.getValue().trim().toLowerCase(Locale.ROOT);
        if (!v.isEmpty() && !wishlist.contains(v)) {
            wishlist.add(v);
            speciesBox.setValue("");
            sendUpdate();
        }
    }

    private void removeSpecies() {
        if (speciesBox == null) return;
        String v = speciesBox.getValue().trim().toLowerCase(Locale.ROOT);
        // Only a successful removal clears the box and sends an update.
        if (wishlist.remove(v)) {
            speciesBox.setValue("");
            sendUpdate();
        }
    }

    /** Refresca los textos de los botones segun el estado actual. */
    private void refreshLabels() {
        // The mute-all label reads on when alerts are not muted, which is why the flag is negated.
        if (muteButton != null) muteButton.setMessage(toggle("cylavik_pokespawn.gui.mute_all", !muteAll));
        if (wishlistOnlyButton != null) wishlistOnlyButton.setMessage(toggle("cylavik_pokespawn.gui.wishlist_only", wishlistOnly));
        if (waypointButton != null) waypointButton.setMessage(toggle("cylavik_pokespawn.gui.waypoints", PokeSpawnClientConfig.waypointsEnabled()));
        if (toastButton != null) toastButton.setMessage(toggle("cylavik_pokespawn.gui.show_toast", PokeSpawnClientConfig.showToast()));
        for (var e : rarityButtons.entrySet()) {
            // A rarity reads on when it is absent from mutedRarities.
            boolean on = !mutedRarities.contains(e.getKey());
            Component label = Component.translatable(e.getKey().labelKey()).withStyle(e.getKey().defaultColor());
            e.getValue().setMessage(Component.empty().append(label).append(": ").append(onOff(on)));
        }
    }

    private Component toggle(String key, boolean on) {
        return Component.translatable(key).append(": ").append(onOff(on));
    }

    private Component onOff(boolean on) {
        return on ? Component.translatable("cylavik_pokespawn.gui.on").withStyle(ChatFormatting.GREEN)
                : Component.translatable("cylavik_pokespawn.gui.off").withStyle(ChatFormatting.RED);
    }

    /** Empaca el estado actual y se lo manda al servidor. */
    private void sendUpdate() {
        // Without a connection, changes stay on screen but are not sent.
        if (minecraft == null || minecraft.getConnection() == null) {
            return; // sin cliente/conexion no hay nada que guardar
        }
        List<String> muted = new ArrayList<>();
        // Rarities travel as their ids, the form acceptSync reads back through Rarity.byId.
        for (Rarity r : mutedRarities) muted.add(r.id());
        // The wishlist is copied into a new list, so later edits to the screen's list do not alter
        // the sent payload.
        NetworkManager.sendToServer(new UpdatePrefsPayload(
                muteAll, wishlistOnly, muted, new ArrayList<>(wishlist)));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (maxScroll() > 0) {
            // Each wheel notch moves 14 pixels, and a positive scrollY lowers the offset. The
            // event is consumed only when there is room to scroll.
            scrollOffset = Mth.clamp(scrollOffset - (int) (scrollY * 14), 0, maxScroll());
            reposition();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        // Repositioning every frame keeps widgets in step with the window size, even without a
        // scroll event.
        reposition();
        int cx = width / 2;
        int vTop = VIEWPORT_TOP;
        int vBot = viewportBottom();

        // Titulo fijo (no scrollea).
        graphics.drawCenteredString(font, title, cx, 12, 0xFFFFFFFF);

        // Contenido scrollable: clip + textos + widgets con el offset aplicado.
        graphics.enableScissor(0, vTop, width, vBot);
        // The hand-drawn texts use the same scroll-adjusted base as the widgets, inside the
        // scissor opened above.
        int base = vTop - scrollOffset;
        graphics.drawCenteredString(font, Component.translatable("cylavik_pokespawn.gui.wishlist_title").withStyle(ChatFormatting.AQUA), cx, base + wlHeaderRelY, 0xFF55FFFF);
        graphics.drawCenteredString(font, Component.translatable("cylavik_pokespawn.gui.wishlist_desc1").withStyle(ChatFormatting.GRAY), cx, base + wlDesc1RelY, 0xFFAAAAAA);
        graphics.drawCenteredString(font, Component.translatable("cylavik_pokespawn.gui.wishlist_desc2").withStyle(ChatFormatting.GRAY), cx, base + wlDesc2RelY, 0xFFAAAAAA);

        String wl = wishlist.isEmpty() ? "-" : String.join(", ", wishlist);
        // A list wider than width-60 is cut to width-90 and given "...", leaving room for the
        // label around it.
        if (font.width(wl) > width - 60) wl = font.plainSubstrByWidth(wl, width - 90) + "...";
        graphics.drawCenteredString(font, Component.translatable("cylavik_pokespawn.gui.in_list", wl).withStyle(ChatFormatting.WHITE), cx, base + inListRelY, 0xFFFFFFFF);

        // Scrollable widgets are drawn here, inside the scissor, because add registered them only
        // for input.
        for (AbstractWidget w : scrollables.keySet()) {
            if (w.visible) {
                w.render(graphics, mouseX, mouseY, partialTick);
            }
        }
        graphics.disableScissor();

        // Estados fijos por encima del contenido.
        if (minecraft != null && minecraft.getConnection() == null) {
            // The not-connected message takes precedence over the loading one.
            graphics.drawCenteredString(font, Component.translatable("cylavik_pokespawn.gui.not_connected").withStyle(ChatFormatting.RED), cx, height - 44, 0xFFFF5555);
        } else if (!loaded) {
            graphics.drawCenteredString(font, Component.translatable("cylavik_pokespawn.gui.loading").withStyle(ChatFormatting.GRAY), cx, height - 44, 0xFFAAAAAA);
        }

        // Done is drawn after the scissor is disabled, so the clipping never cuts it.
        if (doneButton != null) doneButton.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        // Closing returns to the screen that was shown before this one opened.
        if (minecraft != null) minecraft.setScreen(parent);
    }

    @Override
    public void removed() {
        // The static reference is cleared only if it still points here, so a newer instance's
        // reference is not wiped.
        if (open == this) open = null;
    }
}
