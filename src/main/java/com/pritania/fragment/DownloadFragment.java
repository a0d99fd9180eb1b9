/*
 * Lists downloadable apps fetched from the server and mixes up to three feed ads into the list at
 * random positions. init creates the lists and the TTAdNative, sets up the RecyclerView, and then
 * onLoad starts a pull-to-refresh that drives loadDataByUrl. Each refresh fetches the app list
 * first. Feed ads are requested only after a successful response (code 1), and the adapter is
 * updated only from the ad callback. If the ad request fails, the adapter gets the plain app list
 * with no ads.
 */
package com.pritania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.DownloadBean;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.logic.DownloadAdapter;
import com.pritania.model.Download;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

public class DownloadFragment extends BaseFragment implements DownloadAdapter.OnClickDownloadListener {

    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.srl_download)
    SmartRefreshLayout srlDownload;

    private DownloadAdapter adapter;
    private List<Download> downloadList;
    //穿山甲广告
    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;
    //穿山甲广告列表
    private List<Object> feedAdDataList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        downloadList = new ArrayList<>();
        //获取TTAdManager对象
        ttAdManager = TTAdManagerHolder.get();
        //获取TTAdNative对象
        ttAdNative = ttAdManager.createAdNative(getActivity());
        //穿山甲广告
        feedAdDataList = new ArrayList<>();
        initListView();
        onLoad();
    }

    private void initListView() {
        this.srlDownload.setPrimaryColors(this.getResources().getColor(R.color.colorPrimary));
        srlDownload.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        rvDownload.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadAdapter(getActivity());
        adapter.setItemList(downloadList);
        adapter.setOnItemClickListener(this);
        rvDownload.setAdapter(adapter);
    }

    private void onLoad() {
        // The listener registered here is the only path into loadDataByUrl, for this automatic
        // refresh and for every later pull.
        srlDownload.autoRefresh();
        srlDownload.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDataByUrl();
            }
        });
    }

    private void loadDataByUrl() {
        // Built before the HTTP request but used only on its success path.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.INFO_FLOW) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(3) //请求3条广告
                .build();
        OkHttpUtils
                .get()
                .url("http://203.0.113.1/news-app/appDwonload/findApp")
                .build()
                .execute(new GenericsCallback<DownloadBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (srlDownload != null) {
                            // Ends the refresh as failed; the adapter keeps whatever it showed
                            // before.
                            srlDownload.finishRefresh(false);//传入false表示刷新失败
                        }
                    }

                    @Override
                    public void onResponse(DownloadBean response, int id) {
                        if (null != response && response.getCode() == 1) {
                            if (srlDownload != null) {
                                srlDownload.finishRefresh(true);
                            }
                            // Replaces the field with the server list. The screen still shows the
                            // previous data until the ad callback updates the adapter.
                            downloadList = response.getData();
                            //加载信息流广告
                            ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    // On an ad error the app list is shown alone, with the ad list
                                    // passed to the adapter as null.
                                    adapter.setItemList(downloadList);
                                    adapter.setFeedAdDataList(null);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFeedAdLoad(List<TTFeedAd> ads) {
                                    if (ads != null) {
                                        // Cleared first so repeated refreshes do not accumulate
                                        // slots.
                                        feedAdDataList.clear();
                                        // Example: 5 apps plus 3 ads gives 8 empty Object
                                        // placeholders, one for each final row.
                                        int total = downloadList.size() + ads.size();
                                        for (int i = 0; i < total; i++) {
                                            feedAdDataList.add(new Object());
                                        }
                                        //把下载项和广告随机放入空位
                                        for (int i = 0; i < total; ) {
                                            int index = (int) (Math.random() * total);
                                            Object slot = feedAdDataList.get(index);
                                            if (!(slot instanceof Download) && !(slot instanceof TTFeedAd)) {
                                                i++;
                                                if (downloadList.size() > 0) {
                                                    Download download = downloadList.get(0);
                                                    feedAdDataList.set(index, download);
                                                    downloadList.remove(download);
                                                } else {
                                                    TTFeedAd feedAd = ads.get(0);
                                                    feedAdDataList.set(index, feedAd);
                                                    ads.remove(feedAd);
                                                }
                                            }
                                        }
                                    }
                                    // When ads was non-null, downloadList is empty at this point
                                    // because the loop moved every app into feedAdDataList.
                                    adapter.setItemList(downloadList);
                                    adapter.setFeedAdDataList(feedAdDataList);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else if (srlDownload != null) {
                            srlDownload.finishRefresh(false);
                        }
                    }
                });

    }

    /**
     * Required by OnClickDownloadListener; clicking an item does nothing here.
     */
    @Override
    public void onDownloadItemClick(int pos, int itemPos) {
    }
}
