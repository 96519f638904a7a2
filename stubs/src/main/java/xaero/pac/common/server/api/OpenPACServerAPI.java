// Stand-in for Open Parties and Claims' server API: the server's claims, kept in memory.
package xaero.pac.common.server.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OpenPACServerAPI {
	private static final Map<List<Object>, IPlayerChunkClaim> CLAIMS = new HashMap<>();

	public static OpenPACServerAPI get(MinecraftServer server) {
		return new OpenPACServerAPI();
	}

	public IServerClaimsManagerAPI getServerClaimsManager() {
		return (dimension, chunk) -> CLAIMS.get(List.of(dimension, chunk));
	}

	/** Claims a chunk for a player, as a player's claim command does. */
	public void claim(ResourceLocation dimension, ChunkPos chunk, UUID playerId) {
		CLAIMS.put(List.of(dimension, chunk), () -> playerId);
	}
}
