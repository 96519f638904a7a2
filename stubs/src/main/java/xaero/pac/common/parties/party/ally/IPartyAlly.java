// Stand-in for Open Parties and Claims' IPartyAlly, a type the claim check names.
package xaero.pac.common.parties.party.ally;

public interface IPartyAlly {
}
