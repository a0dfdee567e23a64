// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.network;

public class NetworkManager {
    private final INetHandler netHandler;

    public NetworkManager(INetHandler netHandler) {
        this.netHandler = netHandler;
    }

    public INetHandler func_150729_e() {
        return netHandler;
    }
}
