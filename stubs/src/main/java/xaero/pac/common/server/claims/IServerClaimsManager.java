// Stand-in for Open Parties and Claims' IServerClaimsManager type, named by the mod's claim check.
package xaero.pac.common.server.claims;

public interface IServerClaimsManager<C, PCI, WCM> {
}
