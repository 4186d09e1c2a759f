/*
 * Immutable pair of flags, fixed at construction and only read afterwards: whether a search starts
 * and whether the action query is blank.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

public class ActionSearchEvent {

	private final boolean startSearchEvent;
	private final boolean blankActionQuery;

	public ActionSearchEvent(boolean startSearchEvent, boolean blankActionQuery) {
		this.startSearchEvent = startSearchEvent;
		this.blankActionQuery = blankActionQuery;
	}

	public boolean isStartSearchEvent() {
		return startSearchEvent;
	}

	public boolean isBlankActionQuery() {
		return blankActionQuery;
	}

}
