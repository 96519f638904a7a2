// Stand-in for Open Parties and Claims' IServerDimensionClaimsManager, a type the claim check names.
package xaero.pac.common.server.claims;

public interface IServerDimensionClaimsManager<RC> {
}
