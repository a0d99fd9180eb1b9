/*
 * Tab label whose text and colour follow the tab it stands for and whether that tab is checked.
 */
package com.pritania.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pritania.R;

/**
 * A bottom tab: setType gives it its tab's word (1 to 4, as MainActivity.FRAGMENT_PIC to
 * FRAGMENT_MINE), setChecked its state, shown in the primary colour when checked and in gray when not.
 */
public class MainButton extends TextView {

    private static final String[] WORDS = {"图片", "视频", "下载", "我的"};

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        // type is 1-based: setType(3) shows WORDS[2], and values outside 1 to 4 throw
        // ArrayIndexOutOfBoundsException.
        setText(WORDS[type - 1]);
    }

    public void setChecked(boolean checked) {
        // The selected state also lets state-list backgrounds follow the check.
        setSelected(checked);
        setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.colorPrimary : R.color.colorGray));
    }
}
