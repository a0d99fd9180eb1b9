/*
 * Stand-in for the marqueen library's SimpleMarqueeView, which no registry serves: a ViewFlipper
 * (setAutoStart, startFlipping and stopFlipping are its own) over the factory's TextViews, whose
 * taps reach the OnItemClickListener.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class SimpleMarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView, int position);
    }

    private OnItemClickListener onItemClickListener;

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
    }

    public void setMarqueeFactory(SimpleMF factory) {
        removeAllViews();
        for (int i = 0; i < factory.views.size(); i++) {
            TextView textView = factory.views.get(i);
            int position = i;
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, textView, position);
                }
            });
            addView(textView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
