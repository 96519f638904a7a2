// Stand-in for Open Parties and Claims' chunk claim: the player who owns it.
package xaero.pac.common.claims.player;

import java.util.UUID;

public interface IPlayerChunkClaim {
	UUID getPlayerId();
}
