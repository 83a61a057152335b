/*
 * Drives the welcome-voice screen: it uploads a recorded clip, lists, downloads, removes, renames
 * and selects saved voices, picks non-clashing names, and builds the screen's dialogs and
 * animations. Uploading takes two steps: the file goes to OSS with a token fetched from the
 * server, then the returned object key is registered with the server. mUploadedFileObjectKey holds
 * that key between the steps, so a retry after a failed registration skips the OSS upload, and a
 * successful registration clears it. Server-side changes are mirrored into the local
 * RecorderAudioDao through RxStream work, and removals and renames also post bus events keyed by
 * the current command id.
 */
package com.obnonex.carcontrol.carinfo.activity.welcomevoice;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.bean.remoteresponse.lovecar.VoiceOssTokenResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.carinfo.bean.RecorderAudio;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.request.Request;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * 欢迎语
 */

public final class WelcomeVoicePresenter extends WelcomeVoiceContract.Presenter {
    /**
     * 已上传到 OSS 的文件 objectKey
     */
    String mUploadedFileObjectKey;

    /**
     * The injected view is also used as the Context for dialogs and layout inflation, so it must
     * be a Context subclass.
     */
    @Inject
    WelcomeVoicePresenter(WelcomeVoiceContract.View view) {
        super(view);
    }


    @Override
    public void uploadVoice(final long time, final int duration, final String md5Sha1,
                            final String name, final String remark, final File file) {
        // A non-empty cached key means an earlier OSS upload finished but its server registration
        // did not, so only the registration is repeated.
        if (!TextUtils.isEmpty(mUploadedFileObjectKey)) {
            updateVoiceRecordToServer(time, duration, md5Sha1, name, remark, file, mUploadedFileObjectKey);
        } else {
            uploadFileToOSS(time, duration, md5Sha1, name, remark, file);
        }
    }

    private void uploadFileToOSS(final long time, final int duration, final String md5Sha1,
                                 final String name, final String remark, final File file) {
        // The upload request is built from the token observable, and transformat converts each
        // token bean into OssParameter; on success, result.t carries the object key of the stored
        // file.
        OssClient.upload(Request.newUploadBuilder(view, apiManager.getVoiceOssToken())
                .file(file)
                .transformat(WelcomeVoicePresenter::toOssParameter)
                .build()
        ).subscribe(new ThreadSubscriber<Result<String>>() {
            @Override
            protected void onThreadNext(Result<String> result) {
                // The key is cached before registration so that, if registration fails, the next
                // uploadVoice call retries only the server step.
                mUploadedFileObjectKey = result.t;
                updateVoiceRecordToServer(time, duration, md5Sha1, name, remark, file, result.t);
            }

            @Override
            protected void onThreadError(Throwable throwable) {
                // The generic failure text is extended with the error detail when there is one,
                // e.g. the resource text followed by ", timeout".
                String message = CarControlUtil.getStringFromRes(view, R.string.common_upload_failure);
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    message += ", " + throwable.getMessage();
                }
                view.uploadAudioFailure(message);
            }
        });
    }


    static OssParameter toOssParameter(VoiceOssTokenResponseBean.OssDataBean ossToken) {
        OssParameter param = new OssParameter();
        param.setBucketName(ossToken.getOssBucket());
        param.setAccessKeyId(ossToken.getAccessKeyId());
        param.setAccessKeySecret(ossToken.getAccessKeySecret());
        param.setEndpoint(ossToken.getEndpoint());
        param.setExpiration(ossToken.getExpiration());
        param.setSecurityToken(ossToken.getSecurityToken());
        param.setStatusCode(ossToken.getStatusCode());
        param.setDomainName("http://" + ossToken.getOssBucket() + "." + ossToken.getEndpoint());
        return param;
    }

    /**
     * Registers the clip's metadata with the server under the OSS object key; the file itself is
     * only handed back to the view on success.
     */
    final void updateVoiceRecordToServer(final long time, final int duration, final String md5Sha1,
                                         final String name, final String remark, final File file,
                                         final String object) {
        apiManager.uploadVoice(time, duration, md5Sha1, name, remark, object)
                .subscribe(new ThreadSubscriber<Void>() {
                    @Override
                    protected void onThreadNext(Void value) {
                        view.uploadAudioSuccess(file);
                        /*
                         * 当上传成功，OSS objectKey 就被标记为无效
                         */
                        disableOssToken();
                    }

                    @Override
                    protected void onThreadError(Throwable throwable) {
                        // The cached key is left in place here, so a later uploadVoice reaches
                        // this method again without re-uploading; the message is the raw throwable
                        // text and may be null.
                        view.uploadAudioFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    void disableOssToken() {
        // Clearing the key forces the next uploadVoice to upload the file to OSS again.
        mUploadedFileObjectKey = null;
    }

    @Override
    public void queryVoice() {
        // The list from the server is passed to the view unchanged; errors are shown as the
        // throwable's message.
        apiManager.queryVoice().subscribe(new MainThreadSubscriber<List<RecorderAudio>>() {
            @Override
            protected void onMainThreadNext(List<RecorderAudio> recorderAudios) {
                view.queryVoiceOK(recorderAudios);

            }

            @Override
            protected void onMainThreadError(Throwable throwable) {
                view.showMessage(throwable.getMessage());

            }
        });
    }

    @Override
    public void downVoice(String tag, String sourcePath, String saveName) {
        // Downloads the file to sourcePath under saveName; tag is passed both to the download call
        // and to the local availability update.
        apiManager.downVoice(tag, new DownLoadFile(sourcePath, saveName) {
            @Override
            public void onSuccess(File downloadFile) {
                RecorderAudioDao audio = BaseApplication.getAppComponent().welcomeVoiceRepository().getAudioFiles();
                // The DAO update runs as queued RxStream work and RxStream.done(audio) is called
                // when it emits; the status shown next does not wait for this write.
                RxStream.addWork(audio.setAvailableByName(0, downloadFile.getName(), tag).subscribe(o -> {
                    RxStream.done(audio);
                }));
                view.showSetStatus(downloadFile.getName(), true);
            }

            @Override
            public void onError(String error) {
                view.showMessage(error);
            }
        });
    }

    @Override
    public void removeVoice(String remark, int id, String fileName) {
        // The local row is only deleted after the server confirms removal, so a server error
        // leaves the local list untouched.
        apiManager.removeVoice(remark).subscribe(new MainThreadSubscriber<Void>() {
            @Override
            protected void onMainThreadNext(Void result) {
                RecorderAudioDao audio = BaseApplication.getAppComponent().welcomeVoiceRepository().getAudioFiles();
                RxStream.addWork(audio.delete(id).subscribe(c -> {
                    RxStream.done(audio);
                }));
                // Listeners are told which file was removed through an event keyed by the current
                // command id.
                QueryRemoveCurrentId queryRemoveCurrentId = new QueryRemoveCurrentId(fileName);
                Event<QueryRemoveCurrentId> event = new Event<>(queryRemoveCurrentId);
                event.setKey(CommonApplicationLike.getCommandCurrentId());
                BusProvider.post(event);
            }

            @Override
            protected void onMainThreadError(Throwable throwable) {
                view.showMessage(throwable.getMessage());
            }
        });

    }

    @Override
    public void renameVoice(String fileName, String rename, int id, String dbRemark, WelcomeVoiceActivity.ViewHolder mViewHolder) {
        // An empty new name does nothing at all: no server call and no message to the view.
        if (!TextUtils.isEmpty(rename)) {
            apiManager.renameVoice(fileName, rename, id).subscribe(new MainThreadSubscriber<Void>() {
                @Override
                protected void onMainThreadNext(Void result) {
                    RecorderAudioDao audio = BaseApplication.getAppComponent().welcomeVoiceRepository().getAudioFiles();
                    RxStream.addWork(audio.updateRemark(dbRemark, rename, id).subscribe(c -> {
                        RxStream.done(audio);
                    }));
                    // The holder's label is updated directly, so the row shows the new name
                    // without a list refresh.
                    mViewHolder.tvName.setText(rename);
                    QueryRenameCurrentId queryRenameCurrentId = new QueryRenameCurrentId(fileName);
                    Event<QueryRenameCurrentId> event = new Event<>(queryRenameCurrentId);
                    event.setKey(CommonApplicationLike.getCommandCurrentId());
                    BusProvider.post(event);
                }

                @Override
                protected void onMainThreadError(Throwable throwable) {
                    view.showMessage(throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void setVoice(String fileName, int id, String remark, String tag) {
        apiManager.setVoice(fileName, id, remark).subscribe(new MainThreadSubscriber<Void>() {
            @Override
            protected void onMainThreadNext(Void value) {
                RecorderAudioDao audio = BaseApplication.getAppComponent().welcomeVoiceRepository().getAudioFiles();
                // The second availability update is only started after the first emits, so the two
                // writes happen in that order; only the inner subscription is queued on RxStream.
                audio.setAvailable(tag, 0).subscribe(i -> {
                    RxStream.addWork(audio.setAvailableByName(0, tag, remark).subscribe(i1 -> {
                        RxStream.done(audio);
                    }));
                });
                view.showSetStatus(remark, true);
            }

            @Override
            protected void onMainThreadError(Throwable throwable) {
                view.showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 从网络下载文件
     */
    @Override
    void downVoice(File videoFile, List<RecorderAudio> recorderAudios) {
        // Each record is downloaded into the given file's path as fileId plus ".wav", with fileId
        // as the tag, e.g. fileId "a1" gives "a1.wav"; an empty list starts no downloads.
        String path = videoFile.getPath();
        for (int i = 0; i < recorderAudios.size(); i++) {
            String fileId = recorderAudios.get(i).getFileId();
            String remark = fileId + ".wav";
            downVoice(fileId, path, remark);
        }
    }

    @Override
    String setDuplicationName(List<String> nameList, String remark) {

        // An empty or null remark yields "", and an empty or null name list or an unused remark
        // returns the remark unchanged.
        if (TextUtils.isEmpty(remark)) {
            return "";
        }
        String number2 = "2";
        String number3 = "3";
        String number4 = "4";
        String number5 = "5";
        String currentRemark;
        if (null == nameList || nameList.size() == 0) {

            return remark;
        }
        //如果备注名未重复，则使用之前备注名
        if (!nameList.contains(remark)) {
            return remark;
        } else {
            // Safe to read the last character here because remark is known to be non-empty.
            String lastRemark = remark.substring(remark.length() - 1);
            // A remark not ending in 2 to 5 gets a suffix from 2 to 5, the first unused one
            // winning, e.g. "Home" with "Home" and "Home2" taken gives "Home3"; if all four are
            // taken, the remark is returned as is.
            if (!number2.equals(lastRemark) && !number3.equals(lastRemark) && !number4.equals(lastRemark) && !number5.equals(lastRemark)) {
                String remark2 = remark + number2;
                if (!nameList.contains(remark2)) {
                    return remark2;
                }
                String remark3 = remark + number3;
                if (!nameList.contains(remark3)) {
                    return remark3;
                }
                String remark4 = remark + number4;
                if (!nameList.contains(remark4)) {
                    return remark4;
                }
                String remark5 = remark + number5;
                if (!nameList.contains(remark5)) {
                    return remark5;
                }
                return remark;
            }
            // A remark ending in 2 to 5 has that last digit replaced by each other digit in turn,
            // e.g. "Home2" with "Home3" taken gives "Home4"; this applies even when the digit is
            // part of the name, such as "Route5".
            if (!number2.equals(lastRemark)) {
                currentRemark = remark.substring(0, remark.length() - 1);
                currentRemark += number2;
                if (!nameList.contains(currentRemark)) {
                    return currentRemark;
                }
            }
            if (!number3.equals(lastRemark)) {
                currentRemark = remark.substring(0, remark.length() - 1);
                currentRemark += number3;
                if (!nameList.contains(currentRemark)) {
                    return currentRemark;
                }
            }
            if (!number4.equals(lastRemark)) {
                currentRemark = remark.substring(0, remark.length() - 1);
                currentRemark += number4;
                if (!nameList.contains(currentRemark)) {
                    return currentRemark;
                }
            }
            if (!number5.equals(lastRemark)) {
                currentRemark = remark.substring(0, remark.length() - 1);
                currentRemark += number5;
                if (!nameList.contains(currentRemark)) {
                    return currentRemark;
                }
            }
        }
        // Reached when every replacement digit is taken, so the duplicate remark itself comes
        // back.
        return remark;
    }

    @Override
    void showOverFileDialog() {
        // The empty BitmapDrawable makes the window background transparent, and the title feature
        // must be removed before setContentView.
        final Dialog dialog = new Dialog(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled with back or an outside tap, so only the button closes
        // it; the VdsAgent calls report the click and the dialog show to the analytics agent.
        dialog.setCancelable(false);
        View view1 = LayoutInflater.from(view).inflate(R.layout.carcontrol_dialog_overfive_dialog, null);
        Button btnSure = view1.findViewById(R.id.bt_i_know);
        btnSure.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
        });
        dialog.setContentView(view1);
//        调用show()方法才能显示对话框
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    void showSayTooShortDialog() {
        // Same construction as the over-file dialog, only with the too-short recording layout.
        final Dialog dialog = new Dialog(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View view1 = LayoutInflater.from(view).inflate(R.layout.carcontrol_dialog_saytooshort_dialog, null);
        Button btnSure = view1.findViewById(R.id.bt_i_know);
        btnSure.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
        });
        dialog.setContentView(view1);
//        调用show()方法才能显示对话框
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    void startRotateAnim(View v) {

        // The pivot is the view's centre in its own pixels, halved by shifting, e.g. a 120 by 80
        // view turns around (60, 40); going to -360 turns it counterclockwise.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f,
                -360f,
                v.getWidth() >> 1,  //以控件自身的中心为圆点
                v.getHeight() >> 1);

        // One full turn per second, repeated until the animation is cleared, at constant speed.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE); //设置为无限循环
        rotateAnimation.setInterpolator(new LinearInterpolator());//不断变换，匀速旋转
        v.startAnimation(rotateAnimation);

    }

    @Override
    void startAppearAnim(View view, float fromYRatio, float toYRatio) {
        // The set shares its interpolator with both children, and the 500 ms duration set on it
        // applies to both the fade-in and the slide.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);//1.透明度动画
        // This four-float constructor treats the Y values as absolute pixel offsets from the
        // view's position, not as fractions of its size.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, fromYRatio, toYRatio);//2.位移动画
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        // Fill-after keeps the view fully opaque at its end offset once the animation finishes,
        // instead of snapping back.
        animationSet.setFillAfter(true);
        view.setAnimation(animationSet);
        animationSet.start();
    }
}
