// Stand-in for the Bukkit API: the meta of a shulker box item, which keeps its own copy of the box.
package org.bukkit.inventory.meta;

import java.util.Arrays;

import org.bukkit.block.ShulkerBox;
import org.bukkit.inventory.ItemStack;

public class BlockStateMeta {
    private ShulkerBox state = new ShulkerBox();

    public ShulkerBox getBlockState() {
        return copy(state);
    }

    public void setBlockState(ShulkerBox state) {
        this.state = copy(state);
    }

    private static ShulkerBox copy(ShulkerBox box) {
        ShulkerBox copy = new ShulkerBox();
        ItemStack[] contents = box.getInventory().getContents();
        for (int i = 0; i < contents.length; i++) {
            copy.getInventory().setItem(i, contents[i]);
        }
        return copy;
    }

    @Override
    public BlockStateMeta clone() {
        BlockStateMeta copy = new BlockStateMeta();
        copy.setBlockState(state);
        return copy;
    }

    /**
     * Compares only the box contents, while Bukkit's meta equality also weighs name, lore and
     * other meta.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlockStateMeta m && Arrays.equals(state.getInventory().getContents(), m.state.getInventory().getContents());
    }
}
