// Stand-in for Open Parties and Claims' IServerDimensionClaimsManager type, named by the mod's claim check.
package xaero.pac.common.server.claims;

public interface IServerDimensionClaimsManager<RC> {
}
