// Plain stand-in for Minecraft 1.20.1 (see README): a player on the server.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    /** A player standing at the level's spawn point, in survival. */
    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level, level.m_220360_(), 0.0F);
        this.f_8924_ = server;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public ServerLevel serverLevel() {
        return m_284548_();
    }

    @Override
    public boolean m_7500_() {
        return f_8941_.m_9290_() == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    /** A teleport of the client's own player moves it on the client too and stops it, as the position packet would. */
    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        Minecraft client = ownClient();
        if (client != null) {
            client.f_91074_.m_7678_(x, y, z, m_146908_(), m_146909_());
            client.f_91074_.m_20334_(0.0, 0.0, 0.0);
        }
    }

    /** A fresh hurt of the client's own player reaches the client in this process, as the damage event would. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean fresh = f_19802_ <= 10 || source.m_269533_(DamageTypeTags.BYPASSES_INVULNERABILITY);
        boolean hurt = super.m_6469_(source, amount);
        Minecraft client = ownClient();
        if (hurt && fresh && client != null) {
            client.f_91074_.handleDamageEvent(source);
        }
        return hurt;
    }

    /** The client in this process when this is its own player, else null. */
    private Minecraft ownClient() {
        Minecraft client = Minecraft.m_91087_();
        return FMLEnvironment.dist == Dist.CLIENT && client != null && client.f_91074_ != null
                && NetworkRegistry.localPlayer.get() == this ? client : null;
    }
}
