/*
 * Listens for block placements by players in the plugin's shared list and takes one item out of a
 * shulker box in their inventory. The item taken is the first one whose material matches the item
 * in the player's main hand. Placements by players not in the list, or made while holding a
 * shulker box, change nothing. The box's edited contents are written back into the shulker item's
 * meta.
 */
package weldavia.cgbuildbox.listeners;

import weldavia.cgbuildbox.CGBuildBox;

import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BlockStateMeta;

public class BlockPlace implements Listener {

    /**
     * Used only to read the shared player list.
     */
    private CGBuildBox plugin;

    public BlockPlace(CGBuildBox plugin) {
        super();
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (plugin.getPlayers().contains(p)) {
            PlayerInventory inventory = p.getInventory();
            ItemStack inHand = p.getInventory().getItemInMainHand();
            boolean substracted = false;
            // Take one matching item out of the first shulker box that holds it
            if (!inHand.getType().name().endsWith("SHULKER_BOX")) {
                // Both loops stop once substracted is set, so only the first matching slot of the
                // first matching box, in slot order, loses an item.
                for (int i1 = 0; i1 < inventory.getContents().length && !substracted; i1++) {
                    ItemStack item = inventory.getContents()[i1];
                    if (item != null && item.getType().name().endsWith("SHULKER_BOX")) {
                        if (item.getItemMeta() instanceof BlockStateMeta) {
                            if (((BlockStateMeta) item.getItemMeta()).getBlockState() instanceof ShulkerBox) {
                                ShulkerBox shulkerBox = (ShulkerBox) ((BlockStateMeta) item.getItemMeta()).getBlockState();
                                for (int i2 = 0; i2 < shulkerBox.getInventory().getContents().length && !substracted; i2++) {
                                    ItemStack shulkerItem = shulkerBox.getInventory().getContents()[i2];
                                    // Only the material is compared, so a stack with a different
                                    // name or other meta still matches.
                                    if (shulkerItem != null && shulkerItem.getType() == inHand.getType()) {
                                        inHand.setAmount(inHand.getAmount());
                                        p.getInventory().setItemInMainHand(inHand);
                                        // A stack of 10 in the box becomes 9.
                                        shulkerItem.setAmount(shulkerItem.getAmount() - 1);
                                        shulkerBox.getInventory().setItem(i2, shulkerItem);
                                        // Writing the state back through the meta makes the
                                        // removal stick on the shulker item.
                                        BlockStateMeta meta = (BlockStateMeta) item.getItemMeta();
                                        meta.setBlockState(shulkerBox);
                                        item.setItemMeta(meta);
                                        substracted = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
