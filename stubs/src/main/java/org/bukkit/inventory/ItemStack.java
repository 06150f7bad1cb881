// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BlockStateMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private BlockStateMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        if (type.name().endsWith("SHULKER_BOX")) {
            meta = new BlockStateMeta();
        }
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return meta != null ? 1 : type == Material.ENDER_PEARL ? 16 : 64;
    }

    /**
     * Only shulker boxes have meta here, so other items give null, whereas Bukkit gives an
     * ItemMeta for most materials.
     */
    public BlockStateMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public void setItemMeta(BlockStateMeta meta) {
        this.meta = meta.clone();
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(meta, other.meta);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack other && isSimilar(other) && amount == other.amount;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = getItemMeta();
        return copy;
    }
}
