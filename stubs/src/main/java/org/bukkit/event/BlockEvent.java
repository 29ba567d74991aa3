// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.block.Block;

public class BlockEvent {
    private final Block block;

    public BlockEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
