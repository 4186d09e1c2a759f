package br.com.miletix.winthor.modulo38.mobile.ui.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager the screen layouts declare for their pages. Pages change by swiping or from the
 * bottom navigation.
 */
public class PcViewPager extends ViewPager {

    public PcViewPager(Context context) {
        super(context);
    }

    public PcViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
