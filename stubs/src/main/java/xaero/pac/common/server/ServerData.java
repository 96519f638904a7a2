// Stand-in for Open Parties and Claims' server data of one server.
package xaero.pac.common.server;

import net.minecraft.server.MinecraftServer;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.claims.player.IPlayerClaimPosList;
import xaero.pac.common.claims.player.IPlayerDimensionClaims;
import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;
import xaero.pac.common.server.claims.IServerClaimsManager;
import xaero.pac.common.server.claims.IServerDimensionClaimsManager;
import xaero.pac.common.server.claims.IServerRegionClaims;
import xaero.pac.common.server.claims.player.IServerPlayerClaimInfo;
import xaero.pac.common.server.claims.protection.ChunkProtection;
import xaero.pac.common.server.parties.party.IServerParty;
import xaero.pac.common.server.player.config.IPlayerConfigManager;

public class ServerData implements IServerData<IServerClaimsManager<IPlayerChunkClaim, IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>, IServerDimensionClaimsManager<IServerRegionClaims>>, IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly>> {
	/**
	 * Builds a new instance on every call and ignores the server, whereas Open Parties and Claims
	 * returns the one data object kept for that server.
	 */
	public static ServerData from(MinecraftServer server) {
		return new ServerData();
	}

	@Override
	public ChunkProtection<IServerClaimsManager<IPlayerChunkClaim, IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>, IServerDimensionClaimsManager<IServerRegionClaims>>> getChunkProtection() {
		return new ChunkProtection<>();
	}

	/** Each player's config is its own, with no one else admitted. */
	@Override
	public IPlayerConfigManager getPlayerConfigs() {
		return playerId -> () -> playerId;
	}
}
