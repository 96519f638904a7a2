// Stand-in for Open Parties and Claims' IPartyMember type, named by the mod's claim check.
package xaero.pac.common.parties.party.member;

public interface IPartyMember {
}
