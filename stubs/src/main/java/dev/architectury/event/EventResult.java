// Stand-in for Architectury's event result; only the pass is used.
package dev.architectury.event;

public class EventResult {
	private static final EventResult PASS = new EventResult();

	public static EventResult pass() {
		return PASS;
	}
}
