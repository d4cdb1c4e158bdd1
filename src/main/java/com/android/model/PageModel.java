package com.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of rows read from the database: the rows, the number of pages and a next marker that is set while
 * more pages follow. The page models of the loaders name it for their row type.
 */
public class PageModel<T> {
    private int count;
    private String next;
    private List<T> results = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
