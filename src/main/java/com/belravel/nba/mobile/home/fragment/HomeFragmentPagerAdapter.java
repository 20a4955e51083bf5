/*
 * Pager adapter over the home Page nodes: the page count and titles come straight from the list,
 * and each page's fragment comes from a static factory that the application sets. The factory has
 * to be set before the pager asks for its first item.
 */
package com.belravel.nba.mobile.home.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belravel.common.android.xml.Node;

import java.util.List;

/**
 * The home pages, from the home feed's Page nodes (attributes title, major, uuid); each page's fragment is
 * built by the factory that the application sets. Only the current page is resumed.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Shared by every adapter instance; getItem dereferences it, so it must be non-null by then.
     */
    private static HomeAggregateFragmentFactory fragmentFactory;

    private final List<Node> pages;

    public static void setHomeAggregateFragmentFactoryFragmentFactory(HomeAggregateFragmentFactory factory) {
        fragmentFactory = factory;
    }

    public HomeFragmentPagerAdapter(FragmentManager fragmentManager, List<Node> pages) {
        // With this behavior only the visible page reaches the resumed state; the other pages stop
        // at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the page's major and uuid attributes to the factory, in that order.
        return fragmentFactory.instantiateFragment(pages.get(position).getAttributeWithName("major"), pages.get(position).getAttributeWithName("uuid"));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getAttributeWithName("title");
    }
}
