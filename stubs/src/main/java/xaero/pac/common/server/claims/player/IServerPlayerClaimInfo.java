// Stand-in for Open Parties and Claims' IServerPlayerClaimInfo, a type the claim check names.
package xaero.pac.common.server.claims.player;

public interface IServerPlayerClaimInfo<DC> {
}
