/*
 * Checks whether the server offers a newer build than the installed one, downloads that apk into a
 * cache directory while reporting progress, and opens the package installer on it. Both
 * checkUpdate and downloadUpdate fetch the latest-app record through the API service. Two volatile
 * fields are shared across threads: one tells a check that a download is running, and the other
 * remembers the finished file. Accepting the upgrade dialog leads to downloadAndInstall, which
 * runs downloadUpdate on a new thread, sends its percentages to a progress dialog on the main
 * thread and calls installUpdate when the download completes.
 */
package com.ef.mentorapp.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.retrofit.LatestAndroidAppResponse;

import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The app update: checks the server's latest app against this app's version, downloads the apk
 * under the media url, installs it, and builds the dialogs that offer it.
 * Update status values: 0 no update, 1 update available, 2 already downloading, 3 error.
 */
public class DialogFactory {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_AVAILABLE = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_ERROR = 3;

    private final ServerUrlProvider urlProvider;
    private final MentorApp app;
    private final OkHttpClient client;

    /**
     * True only while a downloadUpdate subscription is running. It is volatile because the
     * download thread writes it and whichever thread runs checkUpdate reads it.
     */
    private volatile boolean downloading;
    /**
     * Set only once a download's file has its final name, and null until then. It lives only in
     * memory, so a file downloaded by an earlier process is not seen.
     */
    private volatile File downloadedFile;

    /**
     * The realm configuration and the preferences are taken but not read.
     */
    public DialogFactory(RealmConfiguration realmConfiguration, ServerUrlProvider urlProvider, MentorApp app,
                         OkHttpClient client, AppPreferences appPreferences) {
        this.urlProvider = urlProvider;
        this.app = app;
        this.client = client;
    }

    /**
     * The status for the home screen's check; the same check as the settings screen's.
     */
    public Observable<Integer> fetchUpdateStatus() {
        // Returns checkUpdate's observable unchanged.
        return checkUpdate();
    }

    /**
     * Asks the server for its latest app. A failed request gives the error status, not an error.
     */
    public Observable<Integer> checkUpdate() {
        // fromCallable defers the work until subscription and runs it on the subscriber's
        // scheduler. The blocking call below holds that thread until the server answers.
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // A check made during a download answers 2 without contacting the server.
                if (downloading) {
                    return STATUS_DOWNLOADING;
                }
                try {
                    LatestAndroidAppResponse latest = urlProvider.getApiService().getLatestAndroidApp().toBlocking().first();
                    // Example: the server reports 42 and the installed versionCode is 41, so the
                    // result is 1. Equal or lower codes give 0. The catch below takes only
                    // RuntimeException, so a NameNotFoundException from getVersionCode leaves call
                    // and reaches the subscriber through onError.
                    return latest.getVersionCode() > getVersionCode() ? STATUS_AVAILABLE : STATUS_NONE;
                } catch (RuntimeException e) {
                    Timber.d(e, "Update check failed");
                    return STATUS_ERROR;
                }
            }
        });
    }

    private int getVersionCode() throws PackageManager.NameNotFoundException {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    public boolean isUpdateDownloaded() {
        // The volatile field is read once, so the null test and isFile both use the same
        // reference.
        File file = downloadedFile;
        return file != null && file.isFile();
    }

    /**
     * Downloads the latest app into the external cache directory, emitting the percentage done,
     * and completes once the whole file is there.
     */
    public Observable<Integer> downloadUpdate() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Set before the request. The finally block clears it whether the download
                // succeeds or fails.
                downloading = true;
                try {
                    LatestAndroidAppResponse latest = urlProvider.getApiService().getLatestAndroidApp().toBlocking().first();
                    // The apk address is the media url followed by the server's uri.
                    // downloadedFile is assigned only after download has renamed the finished
                    // file.
                    downloadedFile = download(urlProvider.getMediaUrl() + latest.getUri(), subscriber);
                    // Completion is signalled only once the file is in place, which is the point
                    // at which downloadAndInstall starts the installer.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    downloading = false;
                }
            }
        });
    }

    private File download(String url, Subscriber<? super Integer> subscriber) throws IOException {
        // getExternalCacheDir returns null when external storage is unavailable, in which case the
        // internal cache directory is used.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        // The file is named after the last path segment of the url. For example, a url ending in
        // "apps/mentor.apk" gives "mentor.apk".
        File file = new File(dir, org.apache.commons.io.FilenameUtils.getName(url));
        // Bytes go to a ".part" file first, so the final name only ever refers to a complete
        // download.
        File partFile = new File(dir, file.getName() + ".part");
        // execute blocks on the calling thread, which is the one downloadUpdate was subscribed on.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        try {
            // A non-2xx answer throws. The catch below deletes the part file and the finally block
            // still closes the body.
            if (!response.isSuccessful()) {
                throw new IOException("Download failed, code: " + response.code());
            }
            // contentLength is -1 when the server sends no length. In that case every percentage
            // below is 0.
            long length = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(partFile);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    // Example: length 20000 read in chunks of 8192, 8192 and 3616 gives totals
                    // 8192, 16384 and 20000, so the percentages are 40, 81 and 100.
                    int percent = length > 0 ? (int) (total * 100 / length) : 0;
                    // A value is emitted only when the whole percentage changes, so many small
                    // reads do not flood the progress dialog.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        subscriber.onNext(percent);
                    }
                }
            } finally {
                // The output stream is closed before the part file is either deleted or renamed.
                out.close();
            }
        } catch (IOException e) {
            // On any I/O failure the partial file is removed, and the exception goes on to
            // downloadUpdate's onError.
            partFile.delete();
            throw e;
        } finally {
            // The response body is closed on every path, which releases the connection.
            body.close();
        }
        // renameTo reports failure by returning false rather than throwing, so that result is
        // turned into an IOException here.
        if (!partFile.renameTo(file)) {
            throw new IOException("Cannot store " + file);
        }
        return file;
    }

    public Intent getInstallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
        // Required because installUpdate starts the activity from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void installUpdate() {
        app.startActivity(getInstallIntent());
    }

    /**
     * Offers the update; accepting downloads it in the background and installs it when done.
     */
    public AlertDialog createUpgradeDialog(final Activity activity) {
        // Returns the dialog without showing it. The "later" button has no listener, so it only
        // dismisses.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_update_title)
                .setMessage(R.string.dialog_update_message)
                .setPositiveButton(R.string.dialog_update_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadAndInstall(activity);
                    }
                })
                .setNegativeButton(R.string.dialog_update_later, null)
                .create();
    }

    /**
     * Has only an OK button, which dismisses it.
     */
    public AlertDialog createErrorDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_update_error_title)
                .setMessage(R.string.dialog_update_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Installs the update, downloading it first with its progress shown over the activity.
     */
    private void downloadAndInstall(Activity activity) {
        // A file already downloaded by this instance is installed straight away, with no new
        // request.
        if (isUpdateDownloaded()) {
            installUpdate();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(activity.getString(R.string.forced_update_downloading));
        // The maximum of 100 matches the percentages that download emits.
        progressDialog.setMax(100);
        progressDialog.show();
        // The blocking download runs on a new thread. Its events are delivered on the main thread
        // because they update the dialog.
        downloadUpdate()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                        installUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // On failure the dialog is closed and the error is only logged. The user
                        // sees no message.
                        Timber.d(e, "Failed to download the update");
                    }

                    @Override
                    public void onNext(Integer percent) {
                        // Values arrive in rising order, one for each changed whole percentage.
                        progressDialog.setProgress(percent);
                    }
                });
    }
}
