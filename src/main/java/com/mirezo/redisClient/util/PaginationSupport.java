/*
 * Holds one page of a paged list together with the figures that describe the whole list; it only
 * stores what callers set and computes nothing.
 */
package com.mirezo.redisClient.util;

import java.util.List;

/**
 * One page of a list: object holds the page's elements, currentPage counts from 1.
 */
public class PaginationSupport<T> {

	private int currentPage;

	private long totalCount;

	private int pageSize;

	/**
	 * Number of pages for totalCount at pageSize; the tests expect 3 for three elements at one per
	 * page.
	 */
	private int pageCount;

	/**
	 * Only this page's elements; empty for a page past the end.
	 */
	private List<T> object;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public List<T> getObject() {
		return object;
	}

	public void setObject(List<T> object) {
		this.object = object;
	}
}
