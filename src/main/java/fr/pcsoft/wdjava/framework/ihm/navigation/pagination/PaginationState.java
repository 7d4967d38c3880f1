/*
 * Base pagination data that stores only the container size. The offset and page-count setters and
 * the scroll setter do nothing, and their getters return 0 or false. OffsetPaginationState
 * overrides the offset and page-count members to keep those values.
 */
package fr.pcsoft.wdjava.framework.ihm.navigation.pagination;

/**
 * Objet contenant les données de pagination.
 * @see PaginationControl
 * @see OffsetPaginationState
 */
public class PaginationState implements PaginationControl {
	
	private int size = 0;
	
	@Override
	public void setOffsetX(int offset) {
	}

	@Override
	public void setScrollable(boolean scrollable) {
	}

	@Override
	public boolean isScrollable() {
		return false;
	}

	@Override
	public int getOffsetY() {
		return 0;
	}

	@Override
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public void setOffsetY(int offset) {
	}

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public void setPageCount(int count) {
	}

	@Override
	public int getOffsetX() {
		return 0;
	}

}
