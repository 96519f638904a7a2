// Stand-in for Open Parties and Claims' server data: chunk protection and player configs.
package xaero.pac.common.server;

import xaero.pac.common.server.claims.protection.ChunkProtection;
import xaero.pac.common.server.player.config.IPlayerConfigManager;

public interface IServerData<CM, P> {
	ChunkProtection<CM> getChunkProtection();

	IPlayerConfigManager getPlayerConfigs();
}
