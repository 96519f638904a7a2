// Stand-in for Open Parties and Claims' claims manager: the claim on a chunk, or null.
package xaero.pac.common.server.claims.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;

import xaero.pac.common.claims.player.IPlayerChunkClaim;

public interface IServerClaimsManagerAPI {
	IPlayerChunkClaim get(ResourceLocation dimension, ChunkPos chunk);
}
