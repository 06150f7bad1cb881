// Stand-in for the Bukkit API: also serves as a shulker box's inventory; slot 0 is the main hand.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] slots;

    public PlayerInventory(int size) {
        slots = new ItemStack[size];
    }

    // The slots' own stacks: changing one changes its slot
    public ItemStack[] getContents() {
        ItemStack[] contents = slots.clone();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].getAmount() <= 0) {
                contents[i] = null;
            }
        }
        return contents;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null ? null : item.clone();
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItemInMainHand() {
        return getContents()[0];
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
