// Stand-in for Open Parties and Claims' IPartyAlly type, named by the mod's claim check.
package xaero.pac.common.parties.party.ally;

public interface IPartyAlly {
}
