/*
 * Holds one field of a DateTimeMask: a start position that can be moved later, a type code and a
 * limit; the mask argument is not stored.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

class Segment {
	private final DateTimeMask owner;
	private int position = 0;
	private int type = 15;
	private int limit = 0;

	public Segment( DateTimeMask owner, String mask, int pos, int type, int limit ) {
		this.owner = owner;
		this.position = pos;
		this.type = type;
		this.limit = limit;
	}
	
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }
	public int getLimit() { return limit; }
	public int getType() { return type; }
}
