/*
 * Fetches the video list once, when the view is made, and hands it to VideoAdapter. The answer
 * arrives asynchronously and is parsed into a VideoBean by GenericsCallback before onResponse
 * runs.
 */
package com.pritania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.VideoBean;
import com.pritania.logic.VideoAdapter;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import okhttp3.Call;

/**
 * Lists the backend's videos, each in its own player.
 */
public class VideoFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initLayout() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        OkHttpUtils.get()
                .url("http://203.0.113.1/news-app/video/findVideo")
                .build()
                .execute(new GenericsCallback<VideoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(VideoBean response, int id) {
                        // Code 1 means success; rvList is null if the view was destroyed before
                        // the answer came, and the answer is then dropped.
                        if (response.getCode() == 1 && rvList != null) {
                            rvList.setAdapter(new VideoAdapter(response.getData()));
                        }
                    }
                });
    }
}
