package com.dradenix.common.baseadapter.entity;

import java.util.List;

/**
 * <p>Description:Expandable interface which means it can expand subItem</p>
 */

public interface IExpandable<T> {
    int getLevel();

    List<T> getSubItems();

    /**
     * isExpanded and setExpanded hold the open state of this item's subitems.
     */
    boolean isExpanded();

    void setExpanded(boolean expanded);
}
