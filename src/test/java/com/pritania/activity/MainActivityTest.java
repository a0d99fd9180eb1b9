/*
 * Drives MainActivity under Robolectric and checks what a user meets at launch: four bottom tabs
 * with the first one selected, the marquee line, the picture fragment and a welfare dialog. Other
 * tests switch tabs and recreate the activity, then follow the welfare dialog, the floating window
 * and the marquee's ad dialogs to the page or link each one starts, and finally press back. Every
 * test begins with startMain(). After clicks that post work, the tests idle the main looper so
 * that fragment changes and dialogs exist before they are checked.
 */
package com.pritania.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.pritania.AppTest;
import com.pritania.R;
import com.pritania.fragment.DownloadFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.PicFragment;
import com.pritania.fragment.VideoFragment;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * Tab buttons in the order pictures, video, download, mine; index i here lines up with the
     * words and fragments arrays in the tests.
     */
    private static final int[] BUTTONS = {R.id.btnPic, R.id.btnVideo, R.id.btnDownload, R.id.btnMine};

    /** The welfare page: EleActivity titled 福利中心, loading the welfare URL. */
    private static void assertWelfarePage(Intent intent) {
        // setup() runs create, start and resume, so the title and the web view's last loaded URL
        // are the ones the page set while starting.
        EleActivity page = Robolectric.buildActivity(EleActivity.class, intent).setup().get();
        assertEquals("福利中心", page.getTitle().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview_ele)).getLastLoadedUrl().contains("business=money"));
    }

    @Test
    public void startShowsTabsMarqueeWelfareDialogAndPictures() {
        MainActivity activity = startMain().get();
        String[] words = {"图片", "视频", "下载", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(words[i], ((TextView) activity.findViewById(BUTTONS[i])).getText().toString());
            // At launch only the first button, pictures, is selected.
            assertEquals(i == 0, activity.findViewById(BUTTONS[i]).isSelected());
        }
        SimpleMarqueeView mqvView = activity.findViewById(R.id.mqvView);
        assertEquals("免费领取福利", ((TextView) mqvView.getCurrentView()).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PicFragment.class.getName()).isVisible());
        // No click opens this dialog. Closing it with iv_close must start nothing, which the null
        // from lastStarted() confirms.
        Dialog welfare = ShadowDialog.getLatestDialog();
        assertTrue(welfare.isShowing());
        welfare.findViewById(R.id.iv_close).performClick();
        assertFalse(welfare.isShowing());
        assertNull(lastStarted());
    }

    @Test
    public void eachTabShowsItsFragmentAndChecksOnlyItsButtonAndOneAfterRecreation() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();
        Class<?>[] fragments = {PicFragment.class, VideoFragment.class, DownloadFragment.class, MineFragment.class};
        // Walking from mine back to pictures makes every click a real switch, the last one
        // included, because pictures is the tab shown at start.
        for (int i = 3; i >= 0; i--) {
            activity.findViewById(BUTTONS[i]).performClick();
            shadowOf(getMainLooper()).idle();
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, activity.findViewById(BUTTONS[j]).isSelected());
            }
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(fragments[i].getName()).isVisible());
        }
        activity.findViewById(R.id.btnVideo).performClick();
        // After choosing video and recreating, restored fragments must not stay visible beside
        // newly added ones: exactly one may be visible.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void welfareConfirmOpensTheWelfarePage() {
        startMain();
        Dialog welfare = ShadowDialog.getLatestDialog();
        welfare.findViewById(R.id.iv_confirm).performClick();
        assertFalse(welfare.isShowing());
        assertWelfarePage(lastStarted());
    }

    @Test
    public void floatingWindowOpensTheWelfarePageFollowsTheActivityAndIsRebuiltWithIt() {
        ActivityController<MainActivity> controller = startMain();
        FloatWindow.IFloatWindow flow = FloatWindow.get("flow");
        // A tap on the floating view opens the welfare page. Pausing hides the window, resuming
        // shows it again, and recreation registers a new window under the same tag.
        flow.getView().performClick();
        assertWelfarePage(lastStarted());
        controller.pause();
        assertFalse(flow.isShowing());
        controller.resume();
        assertTrue(flow.isShowing());
        controller.recreate();
        assertTrue(FloatWindow.get("flow") != flow);
    }

    @Test
    public void marqueeItemPlaysTheAdThenOpensTheItemsLink() {
        ActivityController<MainActivity> controller = startMain();
        SimpleMarqueeView mqvView = controller.get().findViewById(R.id.mqvView);
        assertTrue(mqvView.isFlipping());
        // The tap opens a three-item list. Item 1 leads to a dialog whose negative button starts
        // nothing. Item 0 leads to the ad dialog, whose positive button ends in an ACTION_VIEW
        // intent for the item's link.
        mqvView.getCurrentView().performClick();
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, list.getItems().size());
        shadowOf(getMainLooper()).idle();
        list.getRecyclerView().getChildAt(1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(lastStarted());
        list.getRecyclerView().getChildAt(0).performClick();
        MaterialDialog ad = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.getContentView().getText().toString().startsWith("观看广告赚现金"));
        ad.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent link = lastStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://my.zrb.life/earn-00000000", link.getDataString());
        // Stopping the activity must also stop the marquee flipping.
        controller.pause().stop();
        assertFalse(mqvView.isFlipping());
    }

    @Test
    public void backFinishesTheActivityWhenNoVideoIsFullScreen() {
        MainActivity activity = startMain().get();
        // With no video in full screen, back finishes the activity; ListsTest checks that a
        // full-screen video keeps it open.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
