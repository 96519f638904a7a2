// Stand-in for Open Parties and Claims' IServerRegionClaims type, named by the mod's claim check.
package xaero.pac.common.server.claims;

public interface IServerRegionClaims {
}
