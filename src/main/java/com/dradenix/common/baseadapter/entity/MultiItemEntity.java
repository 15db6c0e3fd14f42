package com.dradenix.common.baseadapter.entity;

/**
 * <p>Description:Multi-Item data source </p>
 */
public interface MultiItemEntity {

    /**
     * return original data item type
     */
    int getItemType();

}
