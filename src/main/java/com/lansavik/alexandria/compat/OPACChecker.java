/*
 * Decides whether a server player may act on a living entity by checking the land claim on the
 * chunk the entity is in, using the claims library's server API. The claim lookup comes first.
 * Only a claimed chunk leads on to the server data, its chunk protection and the player configs,
 * which together judge access.
 */
package com.lansavik.alexandria.compat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.claims.player.IPlayerClaimPosList;
import xaero.pac.common.claims.player.IPlayerDimensionClaims;
import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;
import xaero.pac.common.server.IServerData;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.api.OpenPACServerAPI;
import xaero.pac.common.server.claims.IServerClaimsManager;
import xaero.pac.common.server.claims.IServerDimensionClaimsManager;
import xaero.pac.common.server.claims.IServerRegionClaims;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;
import xaero.pac.common.server.claims.player.IServerPlayerClaimInfo;
import xaero.pac.common.server.claims.protection.ChunkProtection;
import xaero.pac.common.server.parties.party.IServerParty;
import xaero.pac.common.server.player.config.IPlayerConfigManager;

public class OPACChecker {
	public static <T extends LivingEntity> boolean hasPermission(ServerPlayer player, T entity) {
		IServerClaimsManagerAPI claimsManagerAPI = OpenPACServerAPI.get(player.getServer()).getServerClaimsManager();
		
		// The claim is found by the entity's dimension and chunk, not the player's. A player
		// standing outside a claim still needs access to reach an entity inside it.
		IPlayerChunkClaim claim = (IPlayerChunkClaim) claimsManagerAPI.get(entity.level().dimension().location(), entity.chunkPosition());
		// An unclaimed chunk has no owner to consult, so any player is allowed.
		if (claim == null) {
			return true;
		}
		
		IServerData<IServerClaimsManager<IPlayerChunkClaim, IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>, IServerDimensionClaimsManager<IServerRegionClaims>>, IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly>> serverData = ServerData.from(player.getServer());
		ChunkProtection<IServerClaimsManager<IPlayerChunkClaim, IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>, IServerDimensionClaimsManager<IServerRegionClaims>>> chunkProtection = serverData.getChunkProtection();

		IPlayerConfigManager playerConfigManager = serverData.getPlayerConfigs();
		// The claim's config is resolved through the player config manager, and chunk protection
		// then checks that config against this player.
		return chunkProtection.hasChunkAccess(chunkProtection.getClaimConfig(playerConfigManager, claim), player);
	}
}
