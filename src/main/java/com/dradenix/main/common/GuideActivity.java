/*
 * Shows a swipeable three-page guide on first launch and sends later launches straight to
 * SplashActivity. onCreate reads the first-launch flag from SPUtil, fills mLists, and hands the
 * pages to an inner adapter on the TransformViewPager. It then clears the flag, so the next launch
 * takes the splash path. The adapter reads the activity's mLists directly, so the list must be
 * filled before the adapter is set.
 */
package com.dradenix.main.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnora.android.transformer.adapter.TransformerAdapter;
import com.alnora.android.transformer.fragment.TransformerFragment;
import com.alnora.android.transformer.viewpager.TransformViewPager;
import com.tencent.bugly.Bugly;
import com.dradenix.R;
import com.dradenix.common.activity.BaseFragmentActivity;
import com.dradenix.common.utils.SPUtil;
import com.dradenix.main.common.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseFragmentActivity
{


    @BindView(R.id.pager)
    public TransformViewPager pager;
    /**
     * Pages in display order, filled once by initDatas and read by every PagerAdapter method.
     */
    private List<GuideFragment> mLists = new ArrayList<GuideFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        //非首次启动则进入启动页
        if(!SPUtil.getInstance(GuideActivity.this).isFirst())
        {
            Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
        setContentView(R.layout.guide_layout);
        ButterKnife.bind(this);
        initGuide();
        //数据持久化
        SPUtil.getInstance(GuideActivity.this).setFirst(false);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initGuide()
    {
        initDatas();
        // Setting the offscreen limit to the page count (3 here) keeps every guide page alive
        // instead of recreating pages while swiping.
        pager.setOffscreenPageLimit(mLists.size());
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    private void initDatas()
    {
        // Each page gets its own index, 0 to 2, matching its position in the pager.
        mLists.add(GuideFragment.newInstance("", 0));
        mLists.add(GuideFragment.newInstance("", 1));
        mLists.add(GuideFragment.newInstance(" ", 2));
    }

    public class PagerAdapter extends TransformerAdapter
    {

        public PagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public TransformerFragment getFragment(int position)
        {
            // Bounds-checked lookup: a position at or past the list size, such as 3 with three
            // pages, yields null instead of throwing, unlike getItem.
            return mLists.size() > position ? mLists.get(position) : null;
        }

        @Override
        public TransformerFragment getItem(int position)
        {
            return mLists.get(position);
        }

        @Override
        public int getCount()
        {
            return mLists.size();
        }
    }

}
