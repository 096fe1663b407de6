/*
 * Routes a wrap update for an entity: active starts or restarts the wrap, inactive hands it to
 * deactivate.
 */
package com.fenberex.nethermod.client;

public final class ClientVineWrapHandler {

    private ClientVineWrapHandler() {}

    public static void apply(int entityId, boolean active, long startTick, long endTick) {
        if (active) {
            ClientVineWrapData.start(entityId, startTick, endTick);
        } else {
            ClientVineWrapData.deactivate(entityId);
        }
    }
}
