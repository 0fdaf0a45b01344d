/*
 * Serves the pager the fragments of the list it was given, by index. The list is held, not copied,
 * so its size sets the page count.
 */
package com.torroro.nernjet.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a tab screen, one fragment each.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> list;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so a given position always gets the same fragment object.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
