// Stand-in for the Bukkit API: getState() hands out a copy.
package org.bukkit.block;

public class Block {
    Furnace state;

    public Block(Furnace state) {
        this.state = state;
        state.block = this;
    }

    public Furnace getState() {
        return state.copy();
    }
}
