/*
 * Hosts four tab fragments in a single container and switches between them from four MainButton
 * clicks, keeping exactly one button checked. When the layout is set up it requests runtime
 * permissions, asks a server for the current version name, and shows a promo dialog, a floating
 * GIF window and a clickable marquee. Fragments are added on their first visit and afterwards only
 * hidden or shown, so each keeps its state across tab switches; currentFragment records which one
 * is visible. An accepted upgrade downloads an APK, checks that its signing certificates match the
 * installed app's, hands it to the package installer and ends the process.
 */
package com.pritania.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.ad.RewardAd;
import com.pritania.bean.UpgradeBean;
import com.pritania.config.Constant;
import com.pritania.fragment.DownloadFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.PicFragment;
import com.pritania.fragment.VideoFragment;
import com.pritania.model.Upgrade;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.pritania.view.MainButton;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.FileProvider;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.Screen;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity {
    /**
     * Requested through AndPermission each time getLayout runs; the grant and denial handlers do
     * nothing, so the screen carries on either way.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };
    /**
     * Each tab fragment is created once per activity instance; switchFragment tags it with its
     * class name so init can find copies restored by the fragment manager.
     */
    private Fragment fragmentPic = new PicFragment();
    private Fragment fragmentVideo = new VideoFragment();
    private Fragment fragmentDownload = new DownloadFragment();
    private Fragment fragmentMine =new MineFragment();
    /**
     * Starts as a placeholder that is never added, so the first switch has something to hide
     * before the real tab takes its place.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int getLayout() {
        // The permission request starts as a side effect of supplying the layout id, and nothing
        // waits for its result.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> {

                })
                .onDenied(denied -> {
                })
                .start();
        return R.layout.activity_main;
    }


    @Override
    protected void initLayout() {
        // The version check is asynchronous, so the upgrade dialog can appear after the rest of
        // init has finished.
        detectVersion();
        init();
    }

    private void init() {
        CrashReport.initCrashReport(getApplicationContext(), Constant.BUGLY, false);
        initButton();
        initMarqueeView();
        // This transaction adds the picture tab and makes it current; it is committed only after
        // the restored duplicates below are removed, so the container holds one copy of each tab.
        FragmentTransaction transaction = switchFragment(fragmentPic);
        // Fragments restored after a recreation give way to the new ones.
        for (Fragment fragment : Arrays.asList(fragmentPic, fragmentVideo, fragmentDownload, fragmentMine)) {
            // Tags are class names, the same values switchFragment passes to add().
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        // Uses a plain commit here, while tab clicks use commitAllowingStateLoss.
        transaction.commit();
    }


    /**
     * Gives each button its tab constant and checked state, then builds the promo dialog and the
     * floating window, so both are set up on every init.
     */
    private void initButton() {
        // Only the picture tab starts checked.
        btnPic.setType(FRAGMENT_PIC);
        btnPic.setChecked(true);
        btnVideo.setType(FRAGMENT_VIDEO);
        btnVideo.setChecked(false);
        btnDownload.setType(FRAGMENT_DOWNLOAD);
        btnDownload.setChecked(false);
        btnMine.setType(FRAGMENT_MINE);
        btnMine.setChecked(false);
        initPdd();
        initFloat();
    }

    /**
     * Shows a dialog from a custom layout that ignores outside touches, though the back key still
     * cancels it because cancelable is true; the confirm image opens EleActivity with title and
     * url extras.
     */
    private void initPdd() {
        View dialog = View.inflate(this, R.layout.layout_pdd, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(dialog, false);
        builder.canceledOnTouchOutside(false);
        builder.cancelable(true);
        MaterialDialog materialDialog = builder.show();
        // The transparent window background leaves only the custom layout's own drawing visible.
        materialDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ImageView ivConfirm = dialog.findViewById(R.id.iv_confirm);

        ivClose.setOnClickListener(v -> materialDialog.dismiss());
        ivConfirm.setOnClickListener(v -> {
            materialDialog.dismiss();
            Intent intent = new Intent(this, EleActivity.class);
            intent.putExtra("title", "福利中心");
            intent.putExtra("url", "https://i.iwanbei.cn/activities/?appKey=YOUR_APP_KEY&appEntrance=1&business=money");
            startActivity(intent);
            materialDialog.dismiss();
        });
    }

    /**
     * Builds a single-item marquee; tapping the item opens the reward menu in onMqvViewClick.
     */
    private void initMarqueeView() {
        List<String> info = Arrays.asList(
                "免费领取福利"
        );
        SimpleMF marqueeFactory = new SimpleMF(this);
        marqueeFactory.setData(info);
        mqvView.setMarqueeFactory(marqueeFactory);
        // Flipping is also started in onResume and stopped in onStop.
        mqvView.setAutoStart(true);
        mqvView.setOnItemClickListener((view, textView, position) -> {
            onMqvViewClick();
        });
    }

    /**
     * Picks one of seven drawables at random; for example, nextInt(7) returning 3 selects
     * float_window_3, and the range 0..6 matches the array length.
     */
    private void initFloat() {
        String[] float_window = new String[]{"float_window_0", "float_window_1", "float_window_2", "float_window_3", "float_window_4", "float_window_5", "float_window_6"};
        View view = View.inflate(this, R.layout.layout_float, null);
        GifImageView gif = view.findViewById(R.id.gif);
        int i = new Random().nextInt(7);
        // getIdentifier returns 0 when no drawable has that name.
        int resId = getResources().getIdentifier(float_window[i], "drawable", getPackageName());
        gif.setImageResource(resId);
        // The window is global and keyed by the tag "flow". If one already exists from an earlier
        // instance, the newly inflated view is dropped and gets no click listener.
        if (FloatWindow.get("flow") != null) {
            return;
        }
        // Built with the application context and limited to MainActivity by setFilter, positioned
        // at 58% of the screen height.
        FloatWindow
                .with(getApplicationContext())
                .setView(view)
                .setY(Screen.height, 0.58f)
                .setDesktopShow(true)
                .setFilter(true, MainActivity.class)
                .setMoveType(3)
                .setMoveStyle(500, new AccelerateInterpolator())
                .setTag("flow")
                .build();

        // The listener goes on the same view instance passed to setView, so it applies to the
        // window just built.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(this, EleActivity.class);
            intent.putExtra("title", "福利中心");
            intent.putExtra("url", "https://i.iwanbei.cn/activities/?appKey=YOUR_APP_KEY&appEntrance=1&business=money");
            startActivity(intent);
        });
    }

    /**
     * Shows again the global float window that onPause hid; the null checks cover the case where
     * initFloat never built one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mqvView.startFlipping();
        if (FloatWindow.get("flow") != null && !FloatWindow.get("flow").isShowing()) {
            FloatWindow.get("flow").show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (FloatWindow.get("flow") != null && FloatWindow.get("flow").isShowing()) {
            FloatWindow.get("flow").hide();
        }
    }

    /**
     * Destroying the tagged window lets the next MainActivity instance build a fresh one in
     * initFloat.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FloatWindow.destroy("flow");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mqvView.stopFlipping();
    }

    //切换fragment
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        // Returns an uncommitted transaction, and the caller chooses how to commit it. On a first
        // visit the target is added under its class name tag; later visits only hide the current
        // fragment and show the target, so tab switches never recreate a fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // currentFragment is the fragment the next call hides.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * Type codes given to each MainButton through setType in initButton.
     */
    public static final int FRAGMENT_PIC = 1;
    public static final int FRAGMENT_VIDEO = 2;
    public static final int FRAGMENT_DOWNLOAD = 3;
    public static final int FRAGMENT_MINE = 4;
    /**
     * Assigned by MainActivity_ViewBinding, which also routes clicks on these views to
     * onViewClicked.
     */
    @BindView(R.id.btnPic)
    MainButton btnPic;
    @BindView(R.id.btnVideo)
    MainButton btnVideo;
    @BindView(R.id.btnDownload)
    MainButton btnDownload;
    @BindView(R.id.btnMine)
    MainButton btnMine;
    @BindView(R.id.mqvView)
    SimpleMarqueeView mqvView;
    @BindView(R.id.layoutMarquee)
    LinearLayout layoutMarquee;

    /**
     * Each branch checks the tapped button, unchecks the other three and shows that button's
     * fragment. commitAllowingStateLoss avoids an exception if a click arrives after state has
     * been saved. layoutMarquee has no case, so it falls to default and does nothing.
     */
    @OnClick({R.id.btnPic, R.id.btnVideo, R.id.btnDownload, R.id.btnMine, R.id.layoutMarquee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPic:
                btnPic.setChecked(true);
                btnVideo.setChecked(false);
                btnDownload.setChecked(false);
                btnMine.setChecked(false);
                switchFragment(fragmentPic).commitAllowingStateLoss();
                break;
            case R.id.btnVideo:
                btnVideo.setChecked(true);
                btnPic.setChecked(false);
                btnDownload.setChecked(false);
                btnMine.setChecked(false);
                switchFragment(fragmentVideo).commitAllowingStateLoss();
                break;
            case R.id.btnDownload:
                btnDownload.setChecked(true);
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnMine.setChecked(false);
                switchFragment(fragmentDownload).commitAllowingStateLoss();
                break;
            case R.id.btnMine:
                btnMine.setChecked(true);
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnDownload.setChecked(false);
                switchFragment(fragmentMine).commitAllowingStateLoss();
                break;
            default:
        }
    }

    /**
     * Lists the options from R.array.select_money_item. Picking index 0, 1 or 2 shows a rewarded
     * ad, and the callback passed to showRewardAd opens the matching web page through ACTION_VIEW;
     * any other index does nothing.
     */
    private void onMqvViewClick() {
        new MaterialDialog.Builder(this)
                .items(R.array.select_money_item)
                .itemsCallback((dialog, view, which, text) -> {
                    if (which == 0) {
                        RewardAd.getInstance().showRewardAd(this, "YOUR_REWARD_AD_CODE_ID", "观看广告赚现金（半个小时赚￥20，一元体现，立即到账）", () -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse("http://my.zrb.life/earn-00000000");
                            intent.setData(content_url);
                            startActivity(intent);
                        });
                    } else if (which == 1) {
                        RewardAd.getInstance().showRewardAd(this, "YOUR_REWARD_AD_CODE_ID", "观看广告领取超大红包哦（最高888元大红包）", () -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse("https://h5.ele.me/fire/water/?refer_id=000000&refer_code=YOUR_REFER_CODE&refer_channel_code=1&refer_channel_type=3");
                        intent.setData(content_url);
                        startActivity(intent);
                    });
                    } else if (which == 2) {
                        RewardAd.getInstance().showRewardAd(this, "YOUR_REWARD_AD_CODE_ID", "观看广告领取超大红包哦", () -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse("https://promotion-waimai.meituan.com/invite/page/coupon?inviteCode=YOUR_INVITE_CODE&lq_source=2");
                            intent.setData(content_url);
                            startActivity(intent);
                        });
                    }
                })
                .dividerColorRes(R.color.colorLightGray)
                .build()
                .show();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first, and only when it returns false does the
        // activity handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    ////////////////////////////////////版本更新////////////////////

    private void detectVersion(){
        // Errors are ignored, so the app runs unchanged when the version server can't be reached.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/news-app/versions/findbanbendesc")
                .build()
                .execute(new GenericsCallback<UpgradeBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(UpgradeBean upgradeBean, int id) {
                        // Acts only on code 1 with non-null data. The check is plain string
                        // inequality, so any differing name prompts; for example, installed "1.2"
                        // against server "1.1" also shows the dialog.
                        if(upgradeBean.getCode()==1){
                            Upgrade data = upgradeBean.getData();
                            if(data==null){
                                return;
                            }
                            String number = data.getNumber();
                            if(!getVerName().equals(number)){
                                showUpgradeDialog(data);
                            }
                        }
                    }
                });
    }

    /**
     * Can't be cancelled and has only a positive button, so the user leaves it only by starting
     * the download.
     */
    private void showUpgradeDialog(final Upgrade upgrade){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("检测版本");
        builder.content(upgrade.getUpdate());
        builder.positiveText("更新");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                download(upgrade);
            }
        });
        builder.canceledOnTouchOutside(false);
        builder.cancelable(false);
        builder.show();
    }

    /**
     * Shows a non-cancellable horizontal progress dialog while the APK downloads to
     * Download/new.apk under external storage.
     */
    private void download(final Upgrade upgrade){
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("正在下载");
        pd.setMessage(upgrade.getNumber() + "");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.show();

        OkHttpUtils
                .get()
                .url(upgrade.getDwonloadurl())
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/Download/", "new.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pd.dismiss();
                        showToast("下载失败");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction from 0 to 1; for example, 0.37 becomes 37 on the
                        // dialog's default 0..100 scale.
                        pd.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // The file is deleted and rejected unless its signing certificates match
                        // the installed app's.
                        if (!hasSameSignatures(file)) {
                            file.delete();
                            pd.dismiss();
                            showToast("下载失败");
                            return;
                        }
                        Uri data = fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From API 24 fromFile returns a content URI, so the installer needs a
                        // read grant; earlier versions use a file URI.
                        if (android.os.Build.VERSION.SDK_INT >= 24) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        }else{
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                        startActivity(intent);
                        // Ends this process right after launching the installer, so nothing in
                        // this activity runs after this line.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
    }

    /**
     * Returns an empty string if the package lookup fails, so detectVersion then treats any
     * non-empty server number as different.
     */
    private String getVerName() {
        PackageManager packageManager = getPackageManager();
        String verName = "";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            verName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return verName;
        }
    }

    /**
     * Compares the certificates as unordered sets; for example, archive {A} against installed
     * {A,B} gives false. An unparsable archive (null PackageInfo) or a missing or empty signature
     * array on either side counts as a mismatch.
     */
    private boolean hasSameSignatures(File apk) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The authority is the package name plus ".TTFileProvider", which getUriForFile looks up among
     * the app's declared providers.
     */
    private Uri fromFile(File file) {
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() +".TTFileProvider", file);
        }else{
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
