// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.util.text;

public enum TextFormatting {
    AQUA('b');

    private final char code;

    TextFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
