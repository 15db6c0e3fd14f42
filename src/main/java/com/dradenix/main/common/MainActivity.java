/*
 * Home screen with an image banner on top and a three-column grid of feature tiles below, each
 * tile opening a screen for a logged-in user. onCreate binds the views and calls initMain, which
 * sets the title and then builds the banner and the grid. Grid taps are dispatched by comparing
 * the tapped item's text against four fixed labels, so the labels supplied by MainGridUtils must
 * match those strings exactly. Back must be pressed twice within two seconds to leave, and leaving
 * finishes every tracked activity and ends the process.
 */
package com.dradenix.main.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.squareup.picasso.Picasso;
import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.activity.BaseWebActivity;
import com.dradenix.common.app.AppManager;
import com.dradenix.common.baseadapter.BaseQuickAdapter;
import com.dradenix.common.baseadapter.BaseViewHolder;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.utils.LoginUtil;
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.common.banner.NetworkImageHolderView;
import com.dradenix.main.common.bean.MainGridBean;
import com.dradenix.main.common.helper.DividerGridItemDecoration;
import com.dradenix.main.common.utils.MainGridUtils;
import com.dradenix.main.complain.ComplaintApplicationActivity;
import com.dradenix.main.setting.SettingActivity;
import com.dradenix.main.user.UserInfoActivity;

import java.util.ArrayList;

/**
 * 首页activity
 *
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnItemClickListener {
    @BindView(R.id.main_recyclerview)
    public RecyclerView main_recyclerview;

    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;


    /**
     * Banner sources kept as strings; the banner holds this same list, so items added after
     * setPages appear once notifyDataSetChanged is called.
     */
    private ArrayList<String> networkImages;

    private MainGridUtils mainGridUtils;

    private BaseQuickAdapter mainGridAdapter;
    //返回键计时
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);
        initMain();
    }

    /**
     * 业务初始化
     */
    private void initMain() {
        initTitle("首页");
        initBanner();
        initGrid();
    }

    private void initGrid() {
        mainGridUtils = new MainGridUtils();
        // The adapter is bound to mainGridUtils.gridItemList; each cell loads the item's image
        // resource id through Picasso and shows its text label.
        mainGridAdapter = new BaseQuickAdapter<MainGridBean>(R.layout.main_grid_item, mainGridUtils.gridItemList) {
            @Override
            protected void convert(BaseViewHolder helper, MainGridBean item, int position) {
                Picasso.with(mContext).load(item.getItemImageId()).into((ImageView) helper.getView(R.id.main_iv_item));
                helper.setText(R.id.main_tv_item, item.getItemText());
            }
        };
        //注册item单击事件
        main_recyclerview.addOnItemTouchListener(new com.dradenix.common.baseadapter.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are matched by label rather than position, so reordering tiles needs no
                // change here, and a label matching none of the four does nothing. Every branch
                // checks login first and otherwise sends the user to the login screen.
                if ("发起投诉".equals(((MainGridBean) adapter.getItem(position)).getItemText())) {
                    if (LoginUtil.isLogin(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, ComplaintApplicationActivity.class);
                        MainActivity.this.startActivity(intent);
                    } else
                        LoginUtil.jumpToLoginAty(MainActivity.this);

                }
                if ("历史投诉".equals(((MainGridBean) adapter.getItem(position)).getItemText())) {
                    if (LoginUtil.isLogin(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, BaseWebActivity.class);
                        // The history view is a web page; the stored token is appended as the
                        // access_token query parameter, and the title, an empty postParam and
                        // webType "0" go to BaseWebActivity as extras.
                        intent.putExtra("STUrl", URLManager.BASE + "/app/detailsOfComplaints/complaintTable.html?access_token=" + RequestParams.getHeader(MainActivity.this));
                        intent.putExtra("title", "历史投诉");
                        intent.putExtra("postParam", "");
                        intent.putExtra("webType", "0");
                        MainActivity.this.startActivity(intent);
                    } else
                        LoginUtil.jumpToLoginAty(MainActivity.this);
                }
                if ("个人中心".equals(((MainGridBean) adapter.getItem(position)).getItemText())) {
                    if (LoginUtil.isLogin(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, UserInfoActivity.class);
                        MainActivity.this.startActivity(intent);
                    } else
                        LoginUtil.jumpToLoginAty(MainActivity.this);
                }
                if ("系统设置".equals(((MainGridBean) adapter.getItem(position)).getItemText())) {
                    if (LoginUtil.isLogin(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                        MainActivity.this.startActivity(intent);

                    } else
                        LoginUtil.jumpToLoginAty(MainActivity.this);
                }
            }
        });
        // Three tiles per row.
        main_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        main_recyclerview.setAdapter(mainGridAdapter);
        main_recyclerview.addItemDecoration(new DividerGridItemDecoration(this));
        mainGridAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        networkImages = new ArrayList<>();
        convenientBanner.setPages(
                //实现CBViewHolderCreator接口就行创建
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                //页面的监听动式和轮播动式自己选择
                .setOnItemClickListener(this)
                .setOnPageChangeListener(this);
        //禁止手动翻页
        convenientBanner.setManualPageable(false);

        // The single banner entry is a drawable resource id written as a string, not a web
        // address.
        networkImages.add(String.valueOf(R.drawable.common_banner));
        // Needed because the entry is added after setPages has already been given the then-empty
        // list.
        convenientBanner.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //----------------------------------------------------轮播监听----------------------------------------------------
    @Override
    public void onItemClick(int position) {
    }

    /**
     * The page-change callbacks are left empty; they exist because this activity registers itself
     * as the banner's page listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Example: a first press at time t shows the hint and stores t. A second press at t+1500
        // ms exits, while one at t+2500 ms shows the hint again and restarts the window. Since
        // exitTime starts at 0, the first press always shows the hint.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShortToast(this, "再次按返回键退出");
            exitTime = System.currentTimeMillis();
        } else {

            super.onBackPressed();

            // Activity管理清空
            AppManager.getAppManager().finishAllActivity();


            // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前

            android.os.Process.killProcess(android.os.Process.myPid());
            // After finishAllActivity the process itself is killed, so no code after this point is
            // expected to run.
            System.exit(1);
        }
    }
}
