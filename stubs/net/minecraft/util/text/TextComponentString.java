// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.util.text;

public class TextComponentString {
    private final String text;
    private final Style style = new Style();

    public TextComponentString(String text) { this.text = text; }

    public String getText() { return text; }
    public Style func_150256_b() { return style; }
}
