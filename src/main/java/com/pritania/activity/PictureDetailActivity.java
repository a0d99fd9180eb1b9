/*
 * Shows one image-and-text guide passed in through the launching intent, with an interstitial ad
 * and a banner ad around it, and reports a view count for the guide to the server. init runs once
 * from initLayout. It requests both ads, reads the Picture extra, fills the title, image and
 * WebView, and then fires the count request. Both ad loaders use the TTAdNative created in
 * loadInsertAd, so loadInsertAd must run first. Loaded ads are kept in fields so that onDestroy
 * can release them.
 */
package com.pritania.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.bean.PictureCountBean;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.model.Picture;
import com.pritania.util.GenericsCallback;
import com.pritania.util.HtmlHelper;
import com.pritania.util.ImageUtils;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

public class PictureDetailActivity extends BaseActivity {

    /**
     * Set by receiverParameter and read without a null check by initParam and uploadCount, so the
     * launching intent must carry a Serializable Picture under the "picture" key.
     */
    private Picture pic;

    @BindView(R.id.tv_pic_detail_subject)
    TextView tvPicDetailSubject;
    @BindView(R.id.webview_pic)
    WebView webviewPic;
    @BindView(R.id.iv_pic_detail)
    ImageView ivPicDetail;
    @BindView(R.id.bannerContainer_pic)
    FrameLayout bannerContainerPic;
    //穿山甲广告
    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;

    //插屏广告引用
    private TTNativeExpressAd mTTAd;
    //横幅广告引用
    private TTNativeExpressAd mBannerAd;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_detail;
    }

    @Override
    protected void initLayout() {
        init();
    }

    /**
     * Order matters here: loadInsertAd creates the ttAdNative that loadBannerAd uses, and
     * receiverParameter must fill pic before initParam and uploadCount read it. Ad requests are
     * asynchronous, so the content is shown without waiting for them.
     */
    private void init() {
        initToolBar("攻略秘籍");
        //加载插屏广告
        loadInsertAd();
        //加载横幅广告
        loadBannerAd();
        //读取传入的图文
        receiverParameter();
        //显示图文内容
        initParam();
        //上传图文点击量
        uploadCount();
    }

    private void receiverParameter() {
        pic = (Picture) getIntent().getSerializableExtra("picture");
    }

    private void initParam() {
        tvPicDetailSubject.setText(pic.getTitle());
        ImageUtils.loadImgByUrl(ivPicDetail, pic.getImgurl());
        String htmlData = HtmlHelper.getHtmlData(pic.getText());
        // With a null base URL, relative links inside the HTML have nothing to resolve against;
        // the page is rendered only from the string that HtmlHelper builds from the text.
        webviewPic.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    private void loadInsertAd() {
        //step3:创建TTAdNative对象,用于调用广告请求接口
        //获取TTAdManager对象
        ttAdManager = TTAdManagerHolder.get();
        //获取TTAdNative对象
        ttAdNative = ttAdManager.createAdNative(this);
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.INSERT)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400f, 500f)
                .setImageAcceptedSize(600, 900)          //这个参数设置即可，不影响模板广告的size
                .build();

        // Loading only renders the interstitial; it is shown later, from onRenderSuccess in
        // bindAdListener. A load error appears as a short toast of the code followed by the
        // message.
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(PictureDetailActivity.this, code + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves mTTAd null, so onDestroy skips it.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * 上传点击量
     */
    private void uploadCount() {
        // The id is appended as a query parameter. Both callbacks are empty, so neither success
        // nor failure changes the screen.
        int id = pic.getId();
        OkHttpUtils.get()
                .url("http://203.0.113.1/news-app/imageText/countImageText?id=" + id)
                .build()
                .execute(new GenericsCallback<PictureCountBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PictureCountBean response, int id) {

                    }
                });
    }

    /**
     * Only onRenderSuccess acts: it shows mTTAd (the field, not the parameter) over this activity
     * once rendering ends. Unlike the banner, a render failure here is silent.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mTTAd.showInteractionExpressAd(PictureDetailActivity.this);
            }
        });
    }

    /**
     * Depends on the ttAdNative set in loadInsertAd. It asks for one 700x200 dp template banner,
     * which is placed into bannerContainerPic after it renders.
     */
    private void loadBannerAd() {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.BANNER) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(700f, 200f) //期望个性化模板广告view的size,单位dp
                .setImageAcceptedSize(600, 300)  //这个参数设置即可，不影响个性化模板广告的size
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(PictureDetailActivity.this, code + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Kept in mBannerAd so that onDestroy can destroy it. The slide interval of 30 *
                // 1000 is 30000 ms.
                TTNativeExpressAd ad = mBannerAd = ads.get(0);
                //设置轮播间隔 30s
                ad.setSlideIntervalTime(30 * 1000);
                bindBannerAdListener(ad);
                ad.render();
            }
        });
    }

    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            //用户点击广告回调
            @Override
            public void onAdClicked(View view, int type) {
            }

            //广告展示回调
            @Override
            public void onAdShow(View view, int type) {
            }

            //广告渲染失败
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Toast.makeText(PictureDetailActivity.this, msg + code, Toast.LENGTH_SHORT).show();
            }

            // Clearing the container first means a re-render replaces the old banner instead of
            // stacking a second view.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                bannerContainerPic.removeAllViews();
                bannerContainerPic.addView(view);
            }
        });
        // The dislike dialog is tied to this activity. Picking a reason empties the container, but
        // mBannerAd stays alive until onDestroy.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String msg) {
                //用户选择不喜欢原因后，移除广告展示
                bannerContainerPic.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad field is still null if its load failed or returned nothing, hence the checks.
        if (null != mTTAd) {
            mTTAd.destroy();
        }
        if (null != mBannerAd) {
            mBannerAd.destroy();
        }
    }
}
