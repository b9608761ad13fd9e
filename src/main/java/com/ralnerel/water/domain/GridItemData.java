package com.ralnerel.water.domain;

/**
 * One entry of the personal centre's grid.
 */
public class GridItemData {

    private final int id;
    /**
     * A drawable resource, or 0 for none.
     */
    private final int iconRes;
    private final String name;

    public GridItemData(int id, int iconRes, String name) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
