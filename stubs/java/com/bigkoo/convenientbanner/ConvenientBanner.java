// Stand-in for the unserved ConvenientBanner library (com.bigkoo:convenientbanner): only what the app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/** A banner: a ViewPager showing one page per item of the given list. */
public class ConvenientBanner extends FrameLayout {
    private final PageView viewPager;
    private CBViewHolderCreator<?> holderCreator;
    private List<?> data;
    private PagerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new PageView(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of {@code datas} (kept by reference), each made by a new holder. */
    public ConvenientBanner setPages(CBViewHolderCreator<?> holderCreator, List<?> datas) {
        this.holderCreator = holderCreator;
        this.data = datas;
        this.adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        onPageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
        return this;
    }

    /** Whether the user may swipe between pages. */
    public void setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
    }

    /** Call after changing the list given to setPages. */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count here is the plain list size. The library's adapter, with looping on,
            // reports a far larger count so pages wrap around. This stub also has no looping, page
            // indicators or automatic turning.
            return data == null ? 0 : data.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<Object> holder = (Holder<Object>) holderCreator.createHolder();
            View page = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild all pages on notifyDataSetChanged().
            return POSITION_NONE;
        }
    }

    /** A ViewPager that ignores swipes while manual paging is off. */
    private static class PageView extends ViewPager {
        boolean manualPageable = true;

        PageView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }
    }
}
