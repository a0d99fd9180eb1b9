/*
 * Checks the in-app upgrade path: the version check offers 2.0, confirming downloads new.apk to
 * the Download folder, and the archive's signers are compared with the installed app's. Equal
 * signers open the system installer through the file provider and end the process. Different
 * signers delete the file and toast a failure, as does a download that gets no reply.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Process;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.AppTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's package manager can't read an archive's signers, so each test states the downloaded
 * package's through setPackageArchiveInfo, as a device's package parser would report them; with none,
 * the download fails.
 */
public class UpgradeTest extends AppTest {

    private final File apk = new File(Environment.getExternalStorageDirectory(), "Download/new.apk");

    /**
     * Sets both sides of the signer comparison and the replies before startMain, because the
     * version check starts with the activity, then confirms the update dialog. Callers wait for
     * the outcome.
     */
    private void updateWithSigners(Signature downloaded, Signature installed) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{downloaded};
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // Overrides the installed package's signers so the comparison has a known value on each
        // side.
        pm.getInternalMutablePackageInfo("com.pritania").signatures = new Signature[]{installed};
        answers.put("findbanbendesc", "{\"code\":1,\"data\":{\"number\":\"2.0\",\"update\":\"修复已知问题\","
                + "\"dwonloadurl\":\"http://203.0.113.1/news-app/files/new.apk\"}}");
        // With a null archive no reply is given for new.apk, so the download itself fails.
        if (downloaded != null) {
            answers.put("new.apk", "APK");
        }
        startMain();
        // Polls until the latest dialog carries the version check's title, which can appear only
        // after its reply arrives.
        waitFor(() -> "检测版本".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void samePackageSignersOpenTheInstallerAndEndTheProcess() {
        updateWithSigners(new Signature("0102"), new Signature("0102"));
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        // With equal signers the installer gets a content URI under the file provider's authority,
        // and the file is kept for it.
        Intent install = lastStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pritania.TTFileProvider", install.getData().getAuthority());
        assertTrue(apk.exists());
    }

    @Test
    public void otherSignersDeleteTheDownloadAndShowFailure() {
        updateWithSigners(new Signature("0102"), new Signature("0304"));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Different signers leave no file and no install intent, and the progress dialog ends up
        // closed.
        assertFalse(apk.exists());
        assertNull(lastStarted());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadShowsFailureAndClosesTheProgress() {
        updateWithSigners(null, new Signature("0102"));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
