// Stand-in for Open Parties and Claims' IPlayerClaimPosList type, named by the mod's claim check.
package xaero.pac.common.claims.player;

public interface IPlayerClaimPosList {
}
