// Stand-in for Open Parties and Claims' IServerParty type, named by the mod's claim check.
package xaero.pac.common.server.parties.party;

public interface IServerParty<M, I, A> {
}
