/*
 * Connects MainActivity to its layout by setting each annotated field to the view found by its id,
 * cast to the field's type. The four buttons and layoutMarquee get debounced click listeners that
 * forward to onViewClicked. The constructor fails through Utils if a required view is missing, and
 * unbind clears the fields and listeners and can run only once.
 */
package com.pritania.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.pritania.R;
import com.pritania.view.MainButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnPicView;
  private View btnVideoView;
  private View btnDownloadView;
  private View btnMineView;
  private View layoutMarqueeView;

  /**
   * Looks up views from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btnPic, "field 'btnPic'", MainButton.class);
    btnPicView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap doesn't run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", MainButton.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", MainButton.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btnMine, "field 'btnMine'", MainButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds mqvView without a click handler here; its item taps go through the listener set in
    // initMarqueeView.
    target.mqvView = Utils.findRequiredViewAsType(source, R.id.mqvView, "field 'mqvView'", SimpleMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.layoutMarquee, "field 'layoutMarquee' and method 'onViewClicked'");
    target.layoutMarquee = Utils.castView(view, R.id.layoutMarquee, "field 'layoutMarquee'", LinearLayout.class);
    layoutMarqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because the first call nulls target. Listeners are removed through the
   * stored views, since the target's fields are already null by then.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPic = null;
    target.btnVideo = null;
    target.btnDownload = null;
    target.btnMine = null;
    target.mqvView = null;
    target.layoutMarquee = null;

    btnPicView.setOnClickListener(null);
    btnPicView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    layoutMarqueeView.setOnClickListener(null);
    layoutMarqueeView = null;
  }
}
