/*
 * Connects MineFragment's bound fields and its click handler to views in the inflated layout, and
 * undoes that in unbind. The constructor throws through Utils if any required view is missing. A
 * debouncing listener routes button clicks to onViewClicked. unbind may run only once; a second
 * call throws because target is already null.
 */
package com.pritania.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Keeps the button so that unbind can remove its listener.
   */
  private View view2131296333;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tabPic = Utils.findRequiredViewAsType(source, R.id.tabPic, "field 'tabPic'", PagerSlidingTabStrip.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getScore, "method 'onViewClicked'");
    view2131296333 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPic = null;
    target.vpPic = null;
    target.tvAccount = null;

    // Removing the listener drops its reference to target.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
