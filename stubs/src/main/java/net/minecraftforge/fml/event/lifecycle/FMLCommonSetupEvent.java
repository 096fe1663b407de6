// Plain stand-in for Forge 47 (see README): the common setup step.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** The loader posts this on its main thread, so the work runs at once. */
    public void enqueueWork(Runnable work) {
        // This returns nothing; Forge's returns a CompletableFuture and runs the work after the
        // event's handlers.
        work.run();
    }
}
