/*
 * Pages are built on demand: the pager calls getItem only for positions whose fragment its
 * FragmentManager does not already hold.
 */
package com.pritania.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.fragment.PicFragment;
import com.pritania.model.Type;

import java.util.List;

/**
 * One page per type: the picture articles of that type, titled by the type's title.
 */
public class MinePagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept as given; after changing it, call notifyDataSetChanged before the
     * pager reads it again.
     */
    private final List<Type> typeList;

    public MinePagerAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm);
        this.typeList = typeList;
    }

    @Override
    public Fragment getItem(int position) {
        // The type's id becomes the fragment's request filter.
        return PicFragment.newInstance(typeList.get(position).getId());
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeList.get(position).getTitle();
    }
}
