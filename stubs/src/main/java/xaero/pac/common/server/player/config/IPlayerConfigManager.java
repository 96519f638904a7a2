// Stand-in for Open Parties and Claims' player configs.
package xaero.pac.common.server.player.config;

import java.util.UUID;

public interface IPlayerConfigManager {
	IPlayerConfig getLoadedConfig(UUID playerId);
}
