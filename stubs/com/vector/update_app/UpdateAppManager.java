/*
 * Stand-in for update-app's UpdateAppManager (com.vector.update_app, not served by any registry):
 * checks the update URL through the given HttpManager, lets the UpdateCallback parse the reply,
 * and shows an update dialog that downloads the new APK through the same HttpManager and opens it
 * for installing.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.Map;

public class UpdateAppManager {
    private final Builder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateApp = callback.parseJson(result);
                            if ("Yes".equals(updateApp.getUpdate())) {
                                callback.hasNewApp(updateApp, UpdateAppManager.this);
                            } else {
                                callback.noNewApp("没有新版本");
                            }
                        } catch (Exception e) {
                            if (builder.exceptionHandler != null) {
                                builder.exceptionHandler.onException(e);
                            }
                        } finally {
                            callback.onAfter();
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.noNewApp(error);
                        callback.onAfter();
                    }
                });
            }
        };
        if (builder.post) {
            builder.httpManager.asyncPost(builder.updateUrl, builder.params, reply);
        } else {
            builder.httpManager.asyncGet(builder.updateUrl, builder.params, reply);
        }
    }

    /** Shows the dialog offering the version found by the last check. */
    public void showDialogFragment() {
        // This stub shows a plain AlertDialog with a title, an optional top image and two buttons,
        // while the library's showDialogFragment shows its own UpdateDialogFragment.
        final Activity activity = builder.activity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setCancelable(false)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.dialogListener != null) {
                            builder.dialogListener.onUpdateNotifyDialogCancel(updateApp);
                        }
                    }
                });
        if (builder.topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(builder.topPic);
            dialog.setView(top);
        }
        AlertDialog shown = dialog.show();
        if (builder.themeColor != 0) {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.themeColor);
            shown.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.themeColor);
        }
    }

    /**
     * Here the APK goes straight through the HttpManager into the activity's cache folder behind a
     * ProgressDialog, while the library hands the download to its DownloadService.
     */
    private void download() {
        final Activity activity = builder.activity;
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle("正在下载");
        progress.setCancelable(false);
        String url = updateApp.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (fileName.isEmpty()) {
            fileName = "update.apk";
        }
        builder.httpManager.download(url, activity.getCacheDir().getAbsolutePath(), fileName,
                new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                progress.show();
                            }
                        });
                    }

                    @Override
                    public void onProgress(final float fraction, long total) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                progress.setProgress(Math.round(fraction * 100));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final File file) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismiss();
                                // This stub opens the downloaded file with a plain file Uri on
                                // every API level, while the library builds its install intent
                                // through a FileProvider on Android 7 and later.
                                Intent install = new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(install);
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismiss();
                                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static class Builder {
        private Activity activity;
        private ExceptionHandler exceptionHandler;
        private String updateUrl;
        private HttpManager httpManager;
        private int themeColor;
        private boolean post;
        private Map<String, String> params;
        private int topPic;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** true sends the check as a POST, false as a GET. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** Drawable shown at the top of the update dialog. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
