// Stand-in for Open Parties and Claims' IPlayerDimensionClaims, a type the claim check names.
package xaero.pac.common.claims.player;

public interface IPlayerDimensionClaims<PCL> {
}
