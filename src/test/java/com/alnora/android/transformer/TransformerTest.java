/*
 * Checks page transforms in two ways. The first test checks that the bundled transformers set
 * rotation, scale and alpha from a page offset. The second lays out a two-page TransformViewPager
 * at phone size inside a real activity and jumps to the second page. It then checks that each
 * fragment received its own view and its offset.
 */
package com.alnora.android.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.alnora.android.transformer.adapter.TransformerAdapter;
import com.alnora.android.transformer.fragment.TransformerFragment;
import com.alnora.android.transformer.transformer.RotateTransformer;
import com.alnora.android.transformer.transformer.ScaleTransformer;
import com.alnora.android.transformer.transformer.StandardTransformer;
import com.alnora.android.transformer.transformer.TestTransformer;
import com.alnora.android.transformer.viewpager.TransformViewPager;
import com.dradenix.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TransformerTest extends ScreenTestBase {

    /**
     * Test fragment that records the view and offset it was last given. position starts as NaN, so
     * the assert fails if transform never ran.
     */
    public static class Page extends TransformerFragment {
        View seen;
        float position = Float.NaN;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A plain View is enough here, because the pager matches it only by identity with the
            // page it moves.
            return new View(getContext());
        }

        @Override
        public void transform(View page, float position) {
            seen = page;
            this.position = position;
        }
    }

    @Test
    public void transformersFadeScaleAndRotatePagesByOffset() {
        View page = new View(app());
        new RotateTransformer().transformPage(page, -0.5f);
        // At offset -0.5 the rotate transformer is expected to tilt the page -15 degrees and halve
        // its alpha. The same View is reused, so each later check reads only a property the
        // preceding transformer set.
        assertEquals(-15f, page.getRotation(), 0.001f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        new ScaleTransformer().transformPage(page, 0.25f);
        assertEquals(0.75f, page.getScaleX(), 0.001f);
        assertEquals(0.75f, page.getAlpha(), 0.001f);
        // An offset of 2 lies beyond the neighbouring pages, and the page is expected to be fully
        // transparent there.
        new TestTransformer().transformPage(page, 2f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        new StandardTransformer().transformPage(page, 0.5f);
        assertEquals(1f, page.getAlpha(), 0.001f);
    }

    @Test
    public void pagerHandsEachPageItsOffset() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page[] pages = {new Page(), new Page()};
        TransformViewPager pager = new TransformViewPager(activity);
        // Fragments are hosted in a container looked up by id, so the pager gets an id before the
        // adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new TransformerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public TransformerFragment getFragment(int position) {
                return pages[position];
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Idling the main looper lets the fragment transactions run, so each page has its view
        // before layout.
        shadowOf(Looper.getMainLooper()).idle();
        pager.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // Jumping to page 1 without smooth scrolling leaves page 0 at offset -1 and page 1 at 0.
        // The loop below expects i - 1, which gives -1 for i = 0 and 0 for i = 1.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.length; i++) {
            // assertSame shows that the transformer matched each fragment by its own view rather
            // than by index.
            assertSame(pages[i].getView(), pages[i].seen);
            assertEquals(i - 1f, pages[i].position, 0.001f);
        }
    }
}
