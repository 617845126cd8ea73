// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() { return item; }
    public int func_190916_E() { return count; }
    public void shrink(int n) { count -= n; }
}
