// Stand-in for Open Parties and Claims' IServerParty, a type the claim check names.
package xaero.pac.common.server.parties.party;

public interface IServerParty<M, I, A> {
}
