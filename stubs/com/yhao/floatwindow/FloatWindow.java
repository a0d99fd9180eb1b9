/*
 * Plain stand-in for the floatwindow library (com.yhao.floatwindow), which no registry serves and
 * which lays an overlay window over the device's screen: it keeps each built window's view by tag
 * and its showing state (show and hide set the view's visibility), and puts nothing on the screen.
 * The placement and move settings are taken and not used.
 */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {

    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy(String tag) {
        WINDOWS.remove(tag);
    }

    public static B with(Context context) {
        return new B();
    }

    public static class IFloatWindow {
        private final View view;
        private boolean showing = true;

        IFloatWindow(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public boolean isShowing() {
            return showing;
        }

        public void show() {
            showing = true;
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            showing = false;
            view.setVisibility(View.GONE);
        }
    }

    public static class B {
        private View view;
        private String tag;

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setY(int screenType, float ratio) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public B setMoveType(int moveType) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Replaces a window already kept under the tag and accepts a null view, where the
         * library's build throws in both cases; without setTag the key is null, not the library's
         * default tag.
         */
        public void build() {
            WINDOWS.put(tag, new IFloatWindow(view));
        }
    }
}
