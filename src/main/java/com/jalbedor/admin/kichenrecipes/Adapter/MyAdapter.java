/*
 * Supplies the pages of a tabbed pager. Position 0 is a HomeFragment, position 1 is a
 * favoriteFragment that is handed the context, and any other position yields null. Each fragment
 * it creates is also stored in mfragment at its position so other code can reach the live pages.
 */
package com.jalbedor.admin.kichenrecipes.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalbedor.admin.kichenrecipes.Fragment.HomeFragment;
import com.jalbedor.admin.kichenrecipes.Fragment.favoriteFragment;
import com.jalbedor.admin.kichenrecipes.MainActivity;

public class MyAdapter extends FragmentPagerAdapter {
    int tabCount;
    Context context;
    /**
     * Sized to tabCount. An entry stays null until the pager requests that page through getItem.
     */
    public Fragment mfragment[];

    public MyAdapter(MainActivity context, FragmentManager fm, int tab) {
        super(fm);
        this.context = context;
        this.tabCount = tab;
         mfragment = new Fragment[tabCount];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                HomeFragment homefrag  =new HomeFragment();
                mfragment[position] = homefrag;
                return homefrag;

            case 1:
                favoriteFragment favfrag = new favoriteFragment();
                favfrag.setContext(context);
                mfragment[position] = favfrag;
                return favfrag;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
