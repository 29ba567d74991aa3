// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.BlockEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, this event offers no burn time setter and cannot be cancelled.
 */
public class FurnaceBurnEvent extends BlockEvent {
    private final ItemStack fuel;

    public FurnaceBurnEvent(Block block, ItemStack fuel) {
        super(block);
        this.fuel = fuel;
    }

    public ItemStack getFuel() {
        return fuel;
    }
}
