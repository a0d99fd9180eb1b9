/*
 * Each test gives the backend a reply, opens a tab or page and waits for its rows. It then checks
 * what the rows show, what a tap or long press starts, and which requests reached the mock server.
 * Ads on these screens come from the ad SDK stub, so a banner is one plain 广告 panel and feed ads
 * are titled 广告 1, 广告 2 and so on.
 */
package com.pritania.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.AppTest;
import com.pritania.R;
import com.pritania.activity.MainActivity;
import com.pritania.activity.PictureDetailActivity;
import com.pritania.model.Picture;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The backend-fed lists: pictures, their detail, the Mine tab's type pages, apps with feed ads, videos.
 */
public class ListsTest extends AppTest {

    /**
     * One picture used both as the list reply and, through Gson, as the detail page's extra, so
     * its id 7 and its title can be matched on both screens.
     */
    private static final String PICTURE = "{\"id\":7,\"title\":\"王者皮肤攻略\",\"imgurl\":\"http://203.0.113.1/news-app/files/p.png\",\"text\":\"<p>签到</p>\"}";

    /**
     * Pictures and videos both use rv_list, so the list is looked up only in the visible fragment.
     * The wait needs items in the adapter and laid-out child rows, because tests read
     * getChildAt(0) right away.
     */
    private RecyclerView shownList(MainActivity activity, int tab, int list) {
        activity.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && f.getView().findViewById(list) != null)
                .findFirst().get().getView().findViewById(list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    private boolean requested(String part) throws InterruptedException {
        // Takes recorded requests one by one, waiting up to a second for each, and stops at the
        // first whose request line holds part. Requests read on the way are consumed, so a later
        // call sees only newer ones. False means a second passed with no new request.
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getRequestLine().contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pictureTapOpensItsDetail() {
        answers.put("findImageText", "{\"code\":1,\"data\":[" + PICTURE + "]}");
        RecyclerView rv = shownList(startMain().get(), R.id.btnPic, R.id.rv_list);
        assertEquals("王者皮肤攻略", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_pic_title)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent detail = lastStarted();
        assertEquals(PictureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, ((Picture) detail.getSerializableExtra("picture")).getId());
    }

    @Test
    public void detailShowsTheArticleCountsItsViewAndHoldsTheBanner() throws InterruptedException {
        answers.put("countImageText", "{\"code\":1,\"data\":1}");
        // Passes the picture the way a list tap does, as the serializable extra named picture.
        Intent intent = new Intent().putExtra("picture", new Gson().fromJson(PICTURE, Picture.class));
        ActivityController<PictureDetailActivity> controller = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup();
        PictureDetailActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        assertEquals("攻略秘籍", activity.getTitle().toString());
        assertEquals("王者皮肤攻略", ((TextView) activity.findViewById(R.id.tv_pic_detail_subject)).getText().toString());
        // The article's HTML is loaded with loadDataWithBaseURL, not from a URL.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview_pic)).getLastLoadDataWithBaseURL().data.contains("<p>签到</p>"));
        // The view count request must carry the picture's id.
        assertTrue(requested("countImageText?id=7"));
        FrameLayout banner = activity.findViewById(R.id.bannerContainer_pic);
        assertEquals(1, banner.getChildCount());
        View ad = banner.getChildAt(0);
        // In the stub a long press answers the dislike callback, after which the banner container
        // must be empty. Destroying the page then destroys the ad, which clears its click
        // listener.
        ad.performLongClick();
        assertEquals(0, banner.getChildCount());
        controller.destroy();
        assertFalse(ad.hasOnClickListeners());
    }

    @Test
    public void mineTabHasAPageOfPicturesPerType() throws InterruptedException {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.btnMine).performClick();
        shadowOf(getMainLooper()).idle();
        ViewPager vpPic = activity.findViewById(R.id.vpPic);
        String[] titles = {"王者皮肤", "CF", "和平精英", "视频会员", "网盘会员", "外卖红包"};
        assertEquals(titles.length, vpPic.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], vpPic.getAdapter().getPageTitle(i));
        }
        // Opening the tab requests the first page's pictures with type 0.
        assertTrue(requested("findImageText?type=0"));
    }

    @Test
    public void downloadTabListsEachAppAndFeedAdOnce() {
        answers.put("findApp", "{\"code\":1,\"data\":[{\"name\":\"天天视频\",\"icon\":\"http://i/1.png\"},{\"name\":\"省钱外卖\",\"icon\":\"http://i/2.png\"}]}");
        RecyclerView rv = shownList(startMain().get(), R.id.btnDownload, R.id.rv_download);
        // A 4000-pixel-tall layout lets all five rows exist as children at once. Ad rows have no
        // tv_name, so the row itself is read as the TextView. Sorting drops the order of apps and
        // ads, leaving two apps and the stub's three feed ads, each exactly once.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            rows.add(String.valueOf((name != null ? name : (TextView) rv.getChildAt(i)).getText()));
        }
        Collections.sort(rows);
        assertEquals(Arrays.asList("天天视频", "广告 1", "广告 2", "广告 3", "省钱外卖"), rows);
    }

    @Test
    public void downloadListFailureEndsTheRefresh() {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.btnDownload).performClick();
        shadowOf(getMainLooper()).idle();
        SmartRefreshLayout srl = activity.findViewById(R.id.srl_download);
        // With no findApp reply the refresh still ends, with an empty list; a reply with code 0
        // must end the next refresh too.
        waitFor(() -> !srl.isRefreshing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_download)).getAdapter().getItemCount());
        answers.put("findApp", "{\"code\":0}");
        srl.autoRefresh();
        waitFor(() -> !srl.isRefreshing());
    }

    @Test
    public void videoTabPlaysEachVideoAndBackLeavesFullScreen() {
        answers.put("findVideo", "{\"code\":1,\"data\":[{\"title\":\"精彩集锦\",\"url\":\"http://203.0.113.1/news-app/files/v.mp4\"}]}");
        RecyclerView rv = shownList(startMain().get(), R.id.btnVideo, R.id.rv_list);
        JzvdStd player = rv.getChildAt(0).findViewById(R.id.jz_video);
        assertEquals("http://203.0.113.1/news-app/files/v.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("精彩集锦", player.titleTextView.getText().toString());
        // Starting playback shows an alert first; only its positive button lets the player go on
        // to preparing.
        player.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        player.fullscreenButton.performClick();
        MainActivity activity = (MainActivity) rv.getContext();
        // With the player in full screen, back returns it to normal and the activity keeps
        // running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
    }
}
