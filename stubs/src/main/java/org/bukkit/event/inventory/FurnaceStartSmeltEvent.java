// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.BlockEvent;

public class FurnaceStartSmeltEvent extends BlockEvent {
    public FurnaceStartSmeltEvent(Block block) {
        super(block);
    }
}
