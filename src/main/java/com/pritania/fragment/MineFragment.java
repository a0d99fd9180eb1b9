/*
 * Shows the user's locally stored point balance, a tabbed pager of six fixed categories, and a
 * button that trades watching a rewarded ad for points. The balance and the daily watch count are
 * kept in SPUtils under "score" and a per-day "times" key. The reward callback reads both values,
 * updates them and writes them back. Each watch earns 10 points, or 30 on every tenth watch of the
 * day, with a cap of 30 watches per day.
 */
package com.pritania.fragment;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.ad.RewardAd;
import com.pritania.config.Constant;
import com.pritania.logic.MinePagerAdapter;
import com.pritania.model.Type;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tabPic)
    PagerSlidingTabStrip tabPic;
    @BindView(R.id.vpPic)
    ViewPager vpPic;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    private MinePagerAdapter minePagerAdapter;
    private List<Type> typeList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        typeList = new ArrayList<>();
        onLoad();
    }

    private void onLoad() {
        //显示账户积分
        Long score = (Long) SPUtils.get(getActivity(), "score", 0L);
        tvAccount.setText("账户积分：" + score);
        initViewPager();
    }

    /**
     * The page margin is 4 dp converted to pixels for this screen, for example 8 px at a density
     * of 2.0.
     */
    private void initViewPager() {
        typeList = initTypes();
        minePagerAdapter = new MinePagerAdapter(getChildFragmentManager(), typeList);
        vpPic.setAdapter(minePagerAdapter);
        tabPic.setViewPager(vpPic);
        //4dp 转换为像素
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        //设置页面间的间距
        vpPic.setPageMargin(pageMargin);
        //设置起始页
        vpPic.setCurrentItem(0);
    }

    @OnClick(R.id.btn_getScore)
    public void onViewClicked(View view) {
        // The key changes with the calendar day ("times" followed by yyyyMMdd), so the count
        // starts again each day.
        String key = "times" + DateUtil.format("yyyyMMdd", new Date());
        // The number shown is the watches left until the bonus: with times = 7 the text says 3,
        // and with times = 9 it says 1.
        String msg = "确定观看广告获得10积分？\n\n再观看" + (10 - ((long) SPUtils.get(getActivity(), key, 0L)) % 10) + "次将获得 超暴击 积分";
        RewardAd.getInstance().showRewardAd(getActivity(), Constant.SCORE, msg, () -> {
            Long times = (long) SPUtils.get(getActivity(), key, 0L);
            // Checked inside the callback, after the ad has been watched, so a 31st watch in one
            // day plays the ad but grants nothing.
            if (times >= 30) {
                Toast.makeText(getActivity(), "今日积分获取已达上限，明天再试", Toast.LENGTH_LONG).show();
                return;
            }
            Long score = (long) SPUtils.get(getActivity(), "score", 0L);
            //每第10次观看获得30积分
            long addScore = times % 10 == 9 ? 30L : 10L;
            score += addScore;
            times++;
            SPUtils.put(getActivity(), "score", score);
            SPUtils.put(getActivity(), key, times);
            tvAccount.setText("账户积分：" + score);
            Toast.makeText(getActivity(), "恭喜您获得" + addScore + "积分", Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Ids run from 0 to 5 in tab order; MinePagerAdapter receives this list.
     */
    private List<Type> initTypes() {
        List<Type> typeList = new ArrayList<>();

        Type type0 = new Type();
        type0.setId(0);
        type0.setTitle("王者皮肤");
        typeList.add(type0);

        Type type1 = new Type();
        type1.setId(1);
        type1.setTitle("CF");
        typeList.add(type1);

        Type type2 = new Type();
        type2.setId(2);
        type2.setTitle("和平精英");
        typeList.add(type2);

        Type type3 = new Type();
        type3.setId(3);
        type3.setTitle("视频会员");
        typeList.add(type3);

        Type type4 = new Type();
        type4.setId(4);
        type4.setTitle("网盘会员");
        typeList.add(type4);

        Type type5 = new Type();
        type5.setId(5);
        type5.setTitle("外卖红包");
        typeList.add(type5);

        return typeList;
    }

}
