// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;

public class Style {
    private ClickEvent clickEvent;

    public Style func_150241_a(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public ClickEvent getClickEvent() { return clickEvent; }
}
