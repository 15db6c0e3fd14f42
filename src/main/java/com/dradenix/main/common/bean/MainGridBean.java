/*
 * Plain data object for one grid item on the main screen, holding an image resource id, text and
 * two further strings.
 */
package com.dradenix.main.common.bean;

/**
 * 主界面 grid item
 */
public class MainGridBean {
    /**
     * A drawable resource id; it is 0 when never set.
     */
    private int itemImageId;

    private String itemText;

    private String itemEnterActivity;

    private String itemWebUrl;

    public int getItemImageId() {
        return itemImageId;
    }

    public void setItemImageId(int itemImageId) {
        this.itemImageId = itemImageId;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setItemEnterActivity(String itemEnterActivity) {
        this.itemEnterActivity = itemEnterActivity;
    }

    public void setItemWebUrl(String itemWebUrl) {
        this.itemWebUrl = itemWebUrl;
    }
}
