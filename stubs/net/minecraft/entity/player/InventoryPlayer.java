// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    /** The slots. A slot keeps its index when its stack empties. */
    public final List<ItemStack> field_70462_a = new ArrayList<>();

    /** Takes n from the stack in the slot. */
    public void func_70298_a(int slot, int n) {
        field_70462_a.get(slot).shrink(n);
    }
}
