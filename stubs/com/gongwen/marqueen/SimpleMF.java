/*
 * Stand-in for the marqueen library's SimpleMF, which no registry serves: makes one TextView per
 * string for a SimpleMarqueeView to flip through.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF {

    private final Context context;
    final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        views.clear();
        for (String text : data) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setSingleLine();
            views.add(view);
        }
    }
}
