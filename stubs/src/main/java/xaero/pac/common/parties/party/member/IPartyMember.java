// Stand-in for Open Parties and Claims' IPartyMember, a type the claim check names.
package xaero.pac.common.parties.party.member;

public interface IPartyMember {
}
