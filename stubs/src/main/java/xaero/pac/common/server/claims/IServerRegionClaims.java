// Stand-in for Open Parties and Claims' IServerRegionClaims, a type the claim check names.
package xaero.pac.common.server.claims;

public interface IServerRegionClaims {
}
