// Stand-in for Open Parties and Claims' IServerPlayerClaimInfo type, named by the mod's claim check.
package xaero.pac.common.server.claims.player;

public interface IServerPlayerClaimInfo<DC> {
}
