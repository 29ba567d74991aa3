// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.BlockEvent;

public class FurnaceSmeltEvent extends BlockEvent {
    public FurnaceSmeltEvent(Block block) {
        super(block);
    }
}
