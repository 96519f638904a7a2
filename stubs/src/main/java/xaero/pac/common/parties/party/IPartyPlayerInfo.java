// Stand-in for Open Parties and Claims' IPartyPlayerInfo, a type the claim check names.
package xaero.pac.common.parties.party;

public interface IPartyPlayerInfo {
}
