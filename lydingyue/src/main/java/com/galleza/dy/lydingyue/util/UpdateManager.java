/*
 * Runs an in-app update flow: a prompt, a download with a progress bar, then an install prompt
 * that hands the APK at a fixed path to the system installer. showUpdateDialog stores the download
 * URL and whether the update is forced. Its confirm button opens the progress dialog, which starts
 * a background thread running DownloadApkRunnable with this manager. The handler turns progress,
 * finish and failure messages into a bar update, the install dialog, or a failure toast followed
 * by the original prompt again. alertDialog holds the prompt first and then the install dialog.
 */
package com.galleza.dy.lydingyue.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.json.UpdateMessageJSON;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

import java.io.File;

public class UpdateManager {
    Context context;
    /**
     * installApk reads only this exact path, which lies inside UPDATE_DIR.
     */
    static final String APK_PATH = "/sdcard/updateAPK/名刊会.apk";
    AlertDialog progressDialog;
    ProgressBar progressBar;
    boolean downloading = false;
    private boolean forceUpdate;  //强制更新
    /**
     * Copied into the bar on each MSG_PROGRESS; nothing in this class writes it.
     */
    int progress;

    static final String UPDATE_DIR = "/sdcard/updateAPK/";
    private static final int UPDATE_TYPE_FORCE = 1;
    static final int MSG_PROGRESS = 2;
    static final int MSG_DOWNLOAD_FINISH = 3;
    static final int MSG_DOWNLOAD_FAILED = 4;

    private String updateDescription = "更新描述";
    String downloadUrl;

    private MyAlertDialog alertDialog;



    public UpdateManager(Context ctx) {
        context = ctx;

    }

    public void showUpdateDialog(UpdateMessageJSON update) {
        downloadUrl = update.getDownloadUrl();
        // An update type of 1 sets forceUpdate, which drops the postpone button here and the
        // cancel button in the progress dialog; any other type keeps both.
        forceUpdate = update.getUpdateType() == UPDATE_TYPE_FORCE;
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        builder.setRightButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The prompt stays referenced by alertDialog after it is dismissed, so the failure
                // branch of the handler can show it again.
                showProgressDialog();
                alertDialog.dismiss();
            }
        });

        if (!forceUpdate) {
            builder.setLeftButton("待会更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
        }

        builder.setMessage("发现新版本\n" + update.getNote());
        alertDialog= builder.create();
        // Because the dialog cannot be cancelled, a forced update leaves the update button as the
        // only way to close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        // Must be set before startDownload runs, because the MSG_PROGRESS case dereferences it.
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        if (!forceUpdate) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        window.setContentView(view);
        // Called after the dialog is shown, so progressDialog is already set when the finish or
        // failure messages dismiss it.
        startDownload();
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructed this
     * manager, which is where its dialog and toast calls run.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressBar.setProgress(progress);
                    break;
                case MSG_DOWNLOAD_FINISH:
                    progressDialog.dismiss();
                    showInstallDialog();
                    break;
                case MSG_DOWNLOAD_FAILED:
                    progressDialog.dismiss();
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    alertDialog.show();
                    break;
            }
        }
    };

    public void startDownload() {
        // The runnable receives this manager, so it can reach package-visible fields such as
        // downloadUrl, progress and handler.
        new Thread(new DownloadApkRunnable(this)).start();
    }

    public void showInstallDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        builder.setRightButton("立即安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                installApk();
                alertDialog.dismiss();
            }
        });
        builder.setMessage("下载完成");

        // Replaces the prompt in alertDialog so the install button's dismiss closes this dialog.
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void installApk() {
        File apkfile = new File(APK_PATH);
        // When no file exists at the fixed path, the method returns without starting anything.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a context that is not an Activity requires a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(
                Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);

    }
}
