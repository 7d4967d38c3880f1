/*
 * Adds real storage for the page count and the horizontal and vertical offsets, which the base
 * pagination state ignores and reports as 0. Container size and scroll mode keep the base
 * behaviour.
 */
package fr.pcsoft.wdjava.framework.ihm.navigation.pagination;

public class OffsetPaginationState extends PaginationState {

	private int pageCount = 0;
	private int horizontalOffset = 0;
	private int verticalOffset = 0;
	
	@Override
	public void setOffsetX(int offset) {
		this.horizontalOffset = offset;
	}

	@Override
	public int getOffsetY() {
		return verticalOffset;
	}

	@Override
	public void setOffsetY(int offset) {
		this.verticalOffset = offset;
	}

	@Override
	public int getPageCount() {
		return pageCount;
	}

	@Override
	public void setPageCount(int count) {
		this.pageCount = count;
	}

	@Override
	public int getOffsetX() {
		return horizontalOffset;
	}
}
