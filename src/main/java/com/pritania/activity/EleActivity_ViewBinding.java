package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class EleActivity_ViewBinding implements Unbinder {
  private EleActivity target;

  @UiThread
  public EleActivity_ViewBinding(EleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleActivity_ViewBinding(EleActivity target, View source) {
    this.target = target;

    target.webviewEle = Utils.findRequiredViewAsType(source, R.id.webview_ele, "field 'webviewEle'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewEle = null;
  }
}
