/*
 * Holds one flattened display row: a name, a feed URL and a nesting level.
 */
package com.ph.excite.phnews.model;

public class FeedItem {

    private String name;

    private String url;

    /**
     * FeedFlattener sets this to 0 for a source row and 1 for a subfeed row.
     */
    private int level;

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLevel() {
        return level;
    }

}
