/*
 * Hands a ViewPager a fixed list of image views. The key object of each page is the image view
 * itself, so isViewFromObject compares by identity, and views are added to and removed from the
 * container as the pager asks.
 */
package com.example.totomohiro.yikeyunpj.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 引导页适配器: one page per image view.
 */
public class OpenPagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> list;

    public OpenPagerAdapter(ArrayList<ImageView> list, Context context) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so the pager must have destroyed a page before this
        // position is instantiated again.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
