package com.ph.excite.phnews.ui.adapter;

import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.r;
import android.view.ViewGroup;

import com.ph.excite.phnews.ui.fragment.MainNewsFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Pager with one tab per entry in titles; each page is a MainNewsFragment built from its index.
 */
public class CategoryPagerAdapter extends r{
    private final String[] titles = {
            "News", "Entertainment", "Sports", "Opinion",
            "Business", "Global/World", "Science & Tech", "Motoring",
            "Health/Lifestyles", "Blog", "others"
    };
    private n fragmentManager;
    private Map<Integer, String> savedTitles;


    public CategoryPagerAdapter(n fm) {
        super(fm);
        fragmentManager = fm;
        savedTitles = new HashMap<>();
    }

    @Override
    public i a(int position) {
        return MainNewsFragment.newInstance(position);
    }

    @Override
    public int b() {
        return titles.length;
    }

    @Override
    public CharSequence c(int position) {
        // Throws for any position outside titles, so the page count and titles must stay in step.
        return titles[position];
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // The parent may hand back a fragment it already has, so its tag is recorded on every
        // call, not only at creation.
        Object object = super.a(container, position);

        if (object instanceof i) {
            i fragment = (i) object;
            String tag = fragment.h();
            savedTitles.put(position, tag);
        }

        return object;
    }

    /**
     * Returns null until that page has been instantiated at least once.
     */
    public i getExistingFragment(int position) {
        String tag = savedTitles.get(position);

        if (tag == null)
            return null;

        return fragmentManager.a(tag);
    }

    public String getTitleAt(int position){
        return titles[position];
    }




}
