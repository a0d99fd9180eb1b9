/*
 * Fetches the picture articles from the backend once, when the view is made, and shows them in a
 * list. The request runs asynchronously: GenericsCallback parses the body into a PictureBean, and
 * onResponse hands the list to PicAdapter only if the backend reports success and the view still
 * exists.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.PictureBean;
import com.pritania.logic.PicAdapter;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import okhttp3.Call;

/**
 * Lists the picture articles; given a type id (the Mine tab's pages), only that type's.
 */
public class PicFragment extends BaseFragment {

    private static final String TYPE = "type";

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The type goes into the arguments, so a fragment that the system recreates keeps it.
     */
    public static PicFragment newInstance(int type) {
        PicFragment fragment = new PicFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initLayout() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        String url = "http://203.0.113.1/news-app/imageText/findImageText";
        // Only instances made by newInstance have arguments; for example, newInstance(3) asks for
        // findImageText?type=3, while an instance without arguments asks for every type.
        if (getArguments() != null) {
            url += "?type=" + getArguments().getInt(TYPE);
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<PictureBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PictureBean response, int id) {
                        // rvList is null once onDestroyView has unbound the view, so an answer
                        // that arrives after the user has left is dropped.
                        if (response.getCode() == 1 && rvList != null) {
                            rvList.setAdapter(new PicAdapter(response.getData()));
                        }
                    }
                });
    }
}
