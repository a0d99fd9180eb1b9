/*
 * Looks up the picture detail screen's four views, stores them in the activity's fields and clears
 * them again on unbind; ButterKnife.bind finds this class through the activity's class name.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class PictureDetailActivity_ViewBinding implements Unbinder {
  private PictureDetailActivity target;

  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    // With no view given, the search covers the activity's whole window, from its decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // another type, so the layout must contain all four views.
    target.tvPicDetailSubject = Utils.findRequiredViewAsType(source, R.id.tv_pic_detail_subject, "field 'tvPicDetailSubject'", TextView.class);
    target.webviewPic = Utils.findRequiredViewAsType(source, R.id.webview_pic, "field 'webviewPic'", WebView.class);
    target.ivPicDetail = Utils.findRequiredViewAsType(source, R.id.iv_pic_detail, "field 'ivPicDetail'", ImageView.class);
    target.bannerContainerPic = Utils.findRequiredViewAsType(source, R.id.bannerContainer_pic, "field 'bannerContainerPic'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDetailActivity target = this.target;
    // A second unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.tvPicDetailSubject = null;
    target.webviewPic = null;
    target.ivPicDetail = null;
    target.bannerContainerPic = null;
  }
}
