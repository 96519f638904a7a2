// Stand-in for Open Parties and Claims' IPlayerClaimPosList, a type the claim check names.
package xaero.pac.common.claims.player;

public interface IPlayerClaimPosList {
}
