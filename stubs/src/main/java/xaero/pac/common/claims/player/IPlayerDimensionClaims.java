// Stand-in for Open Parties and Claims' IPlayerDimensionClaims type, named by the mod's claim check.
package xaero.pac.common.claims.player;

public interface IPlayerDimensionClaims<PCL> {
}
