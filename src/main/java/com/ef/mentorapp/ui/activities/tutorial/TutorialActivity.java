/*
 * Shows a three-page tutorial in a ViewPager and then opens the home screen. On right-to-left
 * devices the adapter reverses the page order and the pager starts on the highest index, so the
 * first tutorial page still appears first. Tapping a page moves to the next one in reading
 * direction. A tap on the last page starts HomeActivity and finishes this screen.
 */
package com.ef.mentorapp.ui.activities.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.util.AppUtils;

public class TutorialActivity extends BaseActivity
{
    private ViewPager pager;

    // ========================================
    // Activity overrides
    // ========================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        pager = (ViewPager) findViewById(R.id.activity_tutorial_viewpager);

        boolean isRtl = AppUtils.isDeviceRtl();
        timber.log.Timber.d("isRtl: %b", isRtl);
        pager.setAdapter(new TutorialPagerAdapter(isRtl));

        if (isRtl)
        {
            // With rtl set, index count minus one holds tutorial_first, because instantiateItem
            // maps pager position 2 to page 0.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        }
    }

    // ========================================
    // TutorialPagerAdapter class
    // ========================================
    public class TutorialPagerAdapter extends PagerAdapter
    {
        private static final int NUM_PAGES = 3;

        private final boolean rtl;

        public TutorialPagerAdapter(boolean isRtl)
        {
            rtl = isRtl;
        }

        @Override
        public int getCount()
        {
            return NUM_PAGES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns each page's own view as its key, so an identity check
            // matches a view to its page.
            return (view == (View)object);
        }

        /**
         * Removes the discarded page's view from the pager, undoing the addView in
         * instantiateItem.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager)collection).removeView((View) view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            // Maps a pager position to a tutorial page. With rtl and three pages, position 0 shows
            // page 2 and position 2 shows page 0.
            int realPos = rtl ? getCount() - position - 1 : position;
            switch (realPos) {
                case 0:
                    view = getLayoutInflater().inflate(R.layout.tutorial_first, null);
                    break;
                case 1:
                    view = getLayoutInflater().inflate(R.layout.tutorial_second, null);
                    break;
                case 2:
                    view = getLayoutInflater().inflate(R.layout.tutorial_third, null);
                    break;
            }

            if (view != null)
            {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In rtl the next page sits at a lower position. For example, rtl at
                        // position 0 gives next = -1, which is out of range and leaves the
                        // tutorial.
                        int next = rtl ? position - 1 : position + 1;
                        if (next >= 0 && next < getCount())
                        {
                            pager.setCurrentItem(next, true);
                        }
                        else
                        {
                            // start the HomeActivity
                            startActivity(new Intent(getSelf(), HomeActivity.class));

                            // close this activity
                            finish();
                        }
                    }
                });
            }

            // The page view is added to the container before being returned as its key, which the
            // ViewPager requires for pages it displays.
            container.addView(view);

            return view;
        }
    }
}
