package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.pritania.AppTest;
import com.pritania.R;
import com.pritania.fragment.PicFragment;
import com.pritania.view.MainButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTabsMarqueeWelfareDialogAndPictures() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        MainButton btnPic = activity.findViewById(R.id.btnPic);
        assertEquals("图片", btnPic.getText().toString());
        assertTrue(btnPic.isSelected());
        assertFalse(activity.findViewById(R.id.btnVideo).isSelected());
        assertFalse(activity.findViewById(R.id.btnDownload).isSelected());
        assertFalse(activity.findViewById(R.id.btnMine).isSelected());
        SimpleMarqueeView mqvView = activity.findViewById(R.id.mqvView);
        assertEquals("免费领取福利", ((TextView) mqvView.getCurrentView()).getText().toString());
        Dialog welfare = ShadowDialog.getLatestDialog();
        assertTrue(welfare.isShowing());
        assertNotNull(welfare.findViewById(R.id.iv_confirm));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PicFragment.class.getName()).isVisible());
    }
}
