/*
 * Checks the score rewards on the Mine tab and the full-screen ad callback. Each confirmed ad adds
 * score, and the day's ad count lives in SPUtils under times plus the date. The tests set that
 * count directly to reach the tenth ad and the daily cap.
 */
package com.pritania.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.AppTest;
import com.pritania.R;
import com.pritania.activity.MainActivity;
import com.pritania.ad.FullAd;
import com.pritania.config.Constant;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScoreTest extends AppTest {

    /**
     * Reads the dialog's text before confirming. The stub's reward ad answers through a
     * main-looper post, so idling lets the reward land.
     */
    private static String watchAd(MainActivity activity) {
        activity.findViewById(R.id.btn_getScore).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String text = dialog.getContentView().getText().toString();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return text;
    }

    @Test
    public void adsAddTenThirtyOnEveryTenthAndNoneAfterThirtyADay() {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.btnMine).performClick();
        shadowOf(getMainLooper()).idle();
        TextView account = activity.findViewById(R.id.tv_account);
        assertEquals("账户积分：0", account.getText().toString());
        assertTrue(watchAd(activity).contains("再观看10次"));
        assertEquals("账户积分：10", account.getText().toString());
        String day = "times" + DateUtil.format("yyyyMMdd", new Date());
        // A count of 9 makes the next ad the tenth: the dialog says one more to go, and the score
        // goes from 10 to 40.
        SPUtils.put(activity, day, 9L);
        assertTrue(watchAd(activity).contains("再观看1次"));
        assertEquals("账户积分：40", account.getText().toString());
        // At a count of 30 the ad gives nothing: a limit toast appears, the score stays 40 and the
        // count stays 30.
        SPUtils.put(activity, day, 30L);
        watchAd(activity);
        assertEquals("今日积分获取已达上限，明天再试", ShadowToast.getTextOfLatestToast());
        assertEquals(40L, SPUtils.get(activity, "score", 0L));
        assertEquals(30L, SPUtils.get(activity, day, 0L));
    }

    @Test
    public void fullScreenAdCallsBackWhenItCloses() {
        boolean[] called = {false};
        FullAd.getInstance().loadFullAd(startMain().get(), Constant.FULL_SCREEN, () -> called[0] = true);
        // The stub posts the load to the main looper and closes the ad at once, so one idle is
        // enough for the callback.
        shadowOf(getMainLooper()).idle();
        assertTrue(called[0]);
    }
}
