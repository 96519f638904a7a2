// Stand-in for Open Parties and Claims' chunk protection.
package xaero.pac.common.server.claims.protection;

import net.minecraft.world.entity.Entity;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.server.player.config.IPlayerConfig;
import xaero.pac.common.server.player.config.IPlayerConfigManager;

public class ChunkProtection<CM> {
	public IPlayerConfig getClaimConfig(IPlayerConfigManager configs, IPlayerChunkClaim claim) {
		return configs.getLoadedConfig(claim.getPlayerId());
	}

	/** The config's owner has access; a config admits no one else. */
	public boolean hasChunkAccess(IPlayerConfig config, Entity entity) {
		return config.getPlayerId().equals(entity.getUUID());
	}
}
