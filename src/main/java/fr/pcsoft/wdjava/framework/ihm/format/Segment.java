package fr.pcsoft.wdjava.framework.ihm.format;

class Segment {
	private final DateTimeMask owner;
	private int position = 0;
	private int maxLength = 15;
	private int limit = 0;

	public Segment( DateTimeMask owner, String mask, int pos, int maxLen, int limit ) {
		this.owner = owner;
		this.position = pos;
		this.maxLength = maxLen;
		this.limit = limit;
	}
	
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }
	public int getLimit() { return limit; }
	public int getMaxLength() { return maxLength; }
}
