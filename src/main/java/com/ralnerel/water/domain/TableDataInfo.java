package com.ralnerel.water.domain;

import java.util.List;

/**
 * One page of rows and the total number of rows.
 */
public class TableDataInfo {

    /**
     * Rows per page, the same at the server.
     */
    public static final int PAGE_SIZE = 10;

    private List<?> rows;
    private long total;

    public TableDataInfo() {
    }

    public TableDataInfo(List<?> rows, long total) {
        this.rows = rows;
        this.total = total;
    }

    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Pages needed for total, e.g. 0 for 0 rows, 1 for 10, 2 for 11. Pages count from 0, so a
     * screen asks while its page is not past this number.
     */
    public long totalPage() {
        return (total + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
