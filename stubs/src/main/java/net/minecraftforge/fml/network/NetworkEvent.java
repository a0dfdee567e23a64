// Stand-in of Forge 31 for running the mod here.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.NetworkManager;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayerEntity sender;
        private final NetworkManager networkManager;

        /** On the server the sender is the client's player; on the client it is null. */
        public Context(@Nullable ServerPlayerEntity sender, NetworkManager networkManager) {
            this.sender = sender;
            this.networkManager = networkManager;
        }

        /** The server runs it on the spot; the client on its next tick, as a packet from the server arrives. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            if (sender == null) {
                Minecraft.func_71410_x().execute(work);
            } else {
                work.run();
            }
            // Complete at once, unlike Forge's, which completes after the work has run.
            return CompletableFuture.completedFuture(null);
        }

        @Nullable
        public ServerPlayerEntity getSender() {
            return sender;
        }

        public NetworkManager getNetworkManager() {
            return networkManager;
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
