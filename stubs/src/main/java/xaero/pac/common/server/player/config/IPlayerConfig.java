// Stand-in for Open Parties and Claims' player config: whose config it is.
package xaero.pac.common.server.player.config;

import java.util.UUID;

public interface IPlayerConfig {
	UUID getPlayerId();
}
