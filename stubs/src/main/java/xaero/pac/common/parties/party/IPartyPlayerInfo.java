// Stand-in for Open Parties and Claims' IPartyPlayerInfo type, named by the mod's claim check.
package xaero.pac.common.parties.party;

public interface IPartyPlayerInfo {
}
