// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Smoker extends Furnace {
    public Smoker() {
        super(100);
    }
}
