package com.ph.excite.phnews.model;

/**
 * One publisher entry: its display name and its category label.
 */
public class CompanyItem {

    private String name;

    private String type;

    public CompanyItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

}
