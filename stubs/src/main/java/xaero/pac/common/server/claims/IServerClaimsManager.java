// Stand-in for Open Parties and Claims' IServerClaimsManager, a type the claim check names.
package xaero.pac.common.server.claims;

public interface IServerClaimsManager<C, PCI, WCM> {
}
