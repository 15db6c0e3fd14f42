/*
 * Builds the main screen's grid data: the constructor creates four MainGridBean entries, each with
 * an image, a label, and an empty activity name and web URL, and appends them to gridItemList.
 */
package com.dradenix.main.common.utils;

import com.dradenix.R;
import com.dradenix.main.common.bean.MainGridBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面 grid 对象
 */
public class MainGridUtils {

    /**
     * Public and filled once per instance, so each new MainGridUtils holds its own four entries.
     */
    public List<MainGridBean> gridItemList = new ArrayList<>();

    public MainGridUtils() {
        //历史投诉
        MainGridBean lsts = new MainGridBean();
        lsts.setItemImageId(R.drawable.main_grid_lsts);
        lsts.setItemText("历史投诉");
        lsts.setItemEnterActivity("");
        lsts.setItemWebUrl("");

        //发起投诉
        MainGridBean fqts = new MainGridBean();
        fqts.setItemImageId(R.drawable.main_grid_fqts);
        fqts.setItemText("发起投诉");
        fqts.setItemEnterActivity("");
        fqts.setItemWebUrl("");

        //个人中心
        MainGridBean grzx = new MainGridBean();
        grzx.setItemImageId(R.drawable.main_grid_grzx);
        grzx.setItemText("个人中心");
        grzx.setItemEnterActivity("");
        grzx.setItemWebUrl("");

        //系统设置
        MainGridBean xtsz = new MainGridBean();
        xtsz.setItemImageId(R.drawable.main_grid_xtsz);
        xtsz.setItemText("系统设置");
        xtsz.setItemEnterActivity("");
        xtsz.setItemWebUrl("");

        // The order of adding fixes the grid order: history, new complaint, personal centre,
        // settings.
        gridItemList.add(lsts);
        gridItemList.add(fqts);
        gridItemList.add(grzx);
        gridItemList.add(xtsz);
    }
}
