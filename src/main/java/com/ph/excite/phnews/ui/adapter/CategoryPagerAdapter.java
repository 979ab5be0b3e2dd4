/*
 * Backs the category tabs with one list fragment per category, built from the fixed titles array,
 * so there are 11 pages. FragmentPagerAdapter decides when a page's fragment is created or reused;
 * instantiateItem records the tag of whichever fragment it returns for each position.
 * getExistingFragment later uses that tag to fetch the live fragment from the same
 * FragmentManager, so callers can reach a page without keeping their own reference.
 */
package com.ph.excite.phnews.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ph.excite.phnews.ui.fragment.MainNewsFragment;

import java.util.HashMap;
import java.util.Map;

public class CategoryPagerAdapter extends FragmentPagerAdapter{
    /**
     * Its length is the page count, and a position indexes it for titles. MainNewsFragment uses
     * the same position to index its categories array resource, so that array needs at least 11
     * entries.
     */
    private final String[] titles = {
            "News", "Entertainment", "Sports", "Opinion",
            "Business", "Global/World", "Science & Tech", "Motoring",
            "Health/Lifestyles", "Blog", "others"
    };
    private FragmentManager fragmentManager;
    /**
     * Maps page position to the fragment tag, filled only as pages are instantiated.
     */
    private Map<Integer, String> fragmentTags;


    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        fragmentTags = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        return MainNewsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns either a newly created fragment or one already held by the
        // FragmentManager, so recording the tag here covers both cases.
        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            String tag = fragment.getTag();
            fragmentTags.put(position, tag);
        }

        return object;
    }

    public Fragment getExistingFragment(int position) {
        String tag = fragmentTags.get(position);

        // Null when the position has not been instantiated through this adapter yet.
        if (tag == null)
            return null;

        return fragmentManager.findFragmentByTag(tag);
    }

    public String getTitleAt(int position){
        return titles[position];
    }




}
