// Plain stand-in for Forge 47 (see README): a network message event.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a handler gets: the sending player for client-to-server messages, null for server-to-client. */
    public static class Context {
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Handlers already run on the main thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            // This returns nothing; Forge's returns a CompletableFuture for the queued work.
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
