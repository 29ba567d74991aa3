// Stand-in for the Bukkit API.
package org.bukkit.block;

public class BlastFurnace extends Furnace {
    public BlastFurnace() {
        super(100);
    }
}
