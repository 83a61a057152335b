/*
 * Application subclass that sets up the process in two stages. attachBaseContext runs the context
 * hooks and initialisers, installs MultiDex and runs the helper's early setup. onCreate then wipes
 * data left by older builds once, runs the main initialisation with the stored privacy-consent
 * answer and sets the web view allow-list. In the main process only, it also starts the feedback
 * and social modules and the HTTP layer. The native library loads in a static block, and
 * initFeedBack attaches a screenshot detector to each non-splash activity, whose hits open the
 * screenshot feedback dialog.
 */
package com.welreria.mg;

import security.core.ContextHook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calnozo.init.Init1;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.rm.lib.basemodule.base.AppComponentProvider;
import com.rm.lib.webview.WebViewManager;
import com.rm.module.feedback.mg.FeedbackInitializeCore;
import com.rm.module.social.mg.SocialInitializeCore;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.http.interceptor.GlobalRequestParamsInterceptor;
import com.obnonex.mg_screenshot_feedback.RxScreenshotDetector;
import com.welreria.mgbase.init.InitializeHelper;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.squareup.leakcanary.LeakCanary;
import com.taobao.accs.utl.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Interceptor;

public class MGApplication extends BaseApplication {

    /**
     * Preference key recording that the old-data sweep is done; once it is true, deleteOldData
     * skips the deletions on every later launch.
     */
    private static final String KEY_ISDELETE = "isDelete";

    /**
     * 旧版本sp文件所在目录
     */
    private static final String SP_ROOT_PATH = "/data/data/com.welreria.mg/shared_prefs/";

    /**
     * Both cores are kept in fields so initFeedBackLib creates each one at most once per
     * application instance.
     */
    private FeedbackInitializeCore core;
    private SocialInitializeCore socialInitializeCore;
    static {
        // Runs when the class is loaded, before attachBaseContext and onCreate, so the native
        // library is in place for every later initialiser.
        loadNative();
    }

    @Override
    public void onCreate() {

        // Instrumentation begin and end markers bracket the whole method, so new start-up work
        // belongs between them.
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // 升级版本之后删除之前版本的数据
        deleteOldData();
        // Unlike initFeedBackLib below, this runs on every launch in every process.
        InitializeHelper.init(this, this.getClickedAgreePrivacy());
        WebViewManager.setWhiteBlockList(new String[]{
                "https://social-qa.brand-a.example", "https://social-pp.brand-a.example", "https://social.brand-a.example",
                "https://club.brand-a-test.example", "https://club-pp.brand-a.example", "https://club.brand-a.example",
                "https://vchat-qa-pv.group.example", "https://vchat-pp-pv.group.example", "https://vchat-pv.group.example",
                "https://vmall-qa.brand-b-test.example", "https://vmall-pp-test.brand-b.example", "https://vmall.brand-b.example",
                "https://mp-qa.partner.example:20016", "https://mp-pp.partner.example:20015", "https://mp.partner.example",
                "https://dianshang-qa.partner.example:20016", "https://shop-pp.brand-a.example", "https://shop.brand-a.example",
                "https://h5.brand-a.example", "https://h5-pp.brand-a.example", "https://h5-qa.brand-a-qa.example",
                "https://favoritecar-pp.brand-b.example", "https://favoritecar.brand-b.example",
                "https://trial-qa.group-test.example", "https://trial-pp.brand-b.example", "https://trial.brand-b.example",
                "file://" + PathUtils.getExternalAppFilesPath() + File.separator + "activitytemplate",
                "file://" + PathUtils.getInternalAppFilesPath() + "/manualdata"});
        // 初始化反馈之类的
        initFeedBackLib();
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * 初始化反馈之类的
     */
    private void initFeedBackLib() {

        // 防止多次初始化,只在主进程中进行初始化，针对开启独立进程的情况
        if (!Utils.isMainProcess(this)){
            return;
        }
        // The null checks stop a repeat call from building a second core. Both cores get the same
        // API base URL, and the social core also gets the user id as read at this moment.
        if (core == null){
            core = new FeedbackInitializeCore();
            core.onCreate(this, "https://social.brand-a.example/api/");
        }

        if (socialInitializeCore == null){
            socialInitializeCore = new SocialInitializeCore();
            socialInitializeCore.onCreate(this, "https://social.brand-a.example/api/", LoginUserUtil.getUserId(), "");
        }

        // A fresh single-interceptor list replaces whatever the data manager held; keep
        // setHttpInterceptors ahead of initHttpHelper so the list is already set when the helper
        // is initialised.
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new GlobalRequestParamsInterceptor());
        AppComponentProvider.getInstance().getAppComponent().getDataManager().setHttpInterceptors(interceptors);
        AppComponentProvider.getInstance().getAppComponent().getDataManager().initHttpHelper(this);
    }

    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Both hooks get the raw base context before super.attachBaseContext, so they run before
        // this Application is attached to it.
        ContextHook.attach(base);
        Init1.init(base);
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // MultiDex has to be installed after super.attachBaseContext and before code from
        // secondary dex files is used, which is why it sits between them.
        MultiDex.install(this);
        InitializeHelper.attachtoBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    /**
     * 删除之前的db和sp
     */
    private void deleteOldData(){
        // Deletion needs both an unset flag and an app version code above 11: a first launch at
        // code 12 deletes, a first launch at code 11 does not.
        if (!SPUtils.getInstance().getBoolean(KEY_ISDELETE, false) && AppUtils.getAppVersionCode() > 11){
            deleteOldDB();
            deleteOldSP();
        }
        // Written on every launch, even when nothing was deleted, so once the flag is set no later
        // launch sweeps again. Writing it after the deletions means clearing the preferences
        // directory cannot drop it first.
        SPUtils.getInstance().put(KEY_ISDELETE, true);
    }

    /**
     * 删除db
     */
    private void deleteOldDB() {
        // Names come from this context's own database list, so only this app's databases are
        // deleted; an empty list ends the sweep early.
        String[] databaseList = getApplicationContext().databaseList();
        if (databaseList == null || databaseList.length == 0){
            return;
        }
        for (String path : databaseList){
            String absolutePath = getApplicationContext().getDatabasePath(path).getAbsolutePath();
            File file = new File(absolutePath);
            if (file.exists()){
                file.delete();
            }
        }
    }

    /**
     * 删除sp
     */
    private void deleteOldSP() {
        // Every file in the fixed preferences directory is deleted, not just selected ones.
        File file = new File(SP_ROOT_PATH);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }








    /**
     * 注册截图反馈
     * @param activity
     */
    @Override
    protected boolean initFeedBack(Activity activity) {
        // Substring match on the class name: any activity whose name contains SplashActivity gets
        // no detector, and false is returned.
        if (activity.getClass().getName().contains("SplashActivity")) {
            return false;
        }

        // Detection runs on an IO thread, and each screenshot path is delivered to
        // skipFeedbackPage on the main thread. Errors are ignored, so a failure just ends
        // detection for that activity.
        Disposable disposable = RxScreenshotDetector.start(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::skipFeedbackPage,
                        throwable -> {});
        // Disposing the subscription when this same activity is destroyed ties the detector's life
        // to it, one subscription per registered activity.
        ActivityUtils.addActivityLifecycleCallbacks(activity, new com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                disposable.dispose();
            }
        });
        return true;
    }

    /**
     * Hands the screenshot path to the feedback dialog route under the screenshot_img_path key.
     */
    private void skipFeedbackPage(String path) {
        Log.d("skipFeedbackPage", path);
        Bundle bundle = new Bundle();
        bundle.putString("screenshot_img_path", path);
        RouterManager.navigation("/mgScreenshotFeedback/feedbackDialogPage", bundle);
    }

    private static void loadNative(){
        System.loadLibrary("sys_misc");
    }
}
