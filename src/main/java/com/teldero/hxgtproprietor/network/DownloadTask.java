/*
 * Downloads one file in parallel byte ranges and can resume after an interruption. On an io
 * thread, startDownload either plans fresh ranges by probing the file's length with a full GET and
 * saving one DownloadInfo per thread in DownloadDatabase, or reloads the saved ranges. It then
 * starts one ranged request per DownloadInfo. Each request writes into its own span of the same
 * file through RandomAccessFile and records progress after every buffer. The shared downloadInfos
 * list and the state field tie the ranges together: each ThreadObserver scans the whole list to
 * decide whether every range has ended or failed, and on full success clears the saved rows.
 */
package com.teldero.hxgtproprietor.network;

import android.content.Context;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.db.DownloadDatabase;
import com.teldero.hxgtproprietor.exception.ApiException;
import com.teldero.hxgtproprietor.pojo.DownloadInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadTask {
    private DownloadDatabase dao = null;
    private DownloadService service;
    private String url = null;

    private String filePath = null;
    private int threadCount = 0;
    /**
     * One entry per range, in thread order. startDownload fills it, and every range task and
     * ThreadObserver reads or updates its entries.
     */
    private List<DownloadInfo> downloadInfos = null;
    private DownloadListener listener = null;
    // 1: idle, 2: download in progress
    private int state = 1;

    public DownloadTask(Builder builder) {
        dao = builder.dao;
        url = builder.url;
        filePath = builder.filePath;
        threadCount = builder.threadCount;
        listener = builder.listener;
        // The base URL only anchors relative paths. Both service methods pass url through @Url, so
        // an absolute url goes straight to its own host, and the client's https setup is chosen
        // from url, not from baseUrl.
        service = createService(builder.baseUrl, url);
    }

    private DownloadService createService(final String baseUrl, final String url) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientFactory.createClient(url))
                .build()
                .create(DownloadService.class);
    }

    public void startDownload() {
        // A second call while a download runs does nothing. state becomes 2 in onSubscribe and
        // returns to 1 when planning fails, when every range fails, or when every range ends.
        if (state == 2) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws ApiException, IOException {
                boolean isFirst = dao.isFirstDownload(url);
                File file = new File(filePath);
                // A fresh plan is made when the database reports a first download for url or the
                // target file is gone. Old rows are deleted first so stale ranges are not
                // reloaded.
                if (isFirst || !file.exists()) {
                    dao.delete(url);

                    File tempFile = new File(filePath);
                    // getParentFile() is null for a bare file name, so filePath needs a directory
                    // part.
                    if (!tempFile.getParentFile().exists()) {
                        tempFile.getParentFile().mkdirs();
                    }

                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }

                    // This full GET only learns the length: its body is closed unread once the
                    // ranges are planned. A status other than 200 becomes an ApiException
                    // delivered to onError.
                    Response<ResponseBody> response = service.downloadFile(url).execute();
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        throw new ApiException(response.message());
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    // threadCount must be at least 1, because with 0 this long division throws
                    // ArithmeticException. Example: total 1000 and 3 threads give blockSize 333,
                    // so the loop makes ranges 0-332 and 333-665.
                    long blockSize = total / threadCount;
                    downloadInfos = new ArrayList<>();
                    for (int i = 0; i < threadCount - 1; i++) {
                        DownloadInfo info = new DownloadInfo(url);
                        info.setThreadId(i);
                        info.setStartPos(i * blockSize);
                        info.setEndPos((i + 1) * blockSize - 1);
                        info.setCompeleteSize(0);
                        downloadInfos.add(info);
                    }

                    // The last range runs to total - 1 so it absorbs the remainder. In the example
                    // it is 666-999, which is 334 bytes.
                    DownloadInfo info = new DownloadInfo(url);
                    info.setThreadId(threadCount - 1);
                    info.setStartPos((threadCount - 1) * blockSize);
                    info.setEndPos(total - 1);
                    info.setCompeleteSize(0);
                    downloadInfos.add(info);
                    dao.saveDownloadInfos(downloadInfos);
                    body.close();
                } else {
                    downloadInfos = dao.getDownloadInfos(url);
                }

                // The single onNext lets the main thread report the overall size once. The range
                // tasks are then launched from this io thread, each on its own io subscription.
                emitter.onNext(downloadInfos);
                emitter.onComplete();

                for (int i = 0; i < downloadInfos.size(); i++) {
                    startThreadDownload(i);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        state = 2;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Sums each range's length and its saved progress. After a resume,
                        // complete is what is already on disk, for example 400 of 1000.
                        long total = 0;
                        long complete = 0;
                        for (DownloadInfo info : downloadInfos) {
                            complete += info.getCompeleteSize();
                            total += (info.getEndPos() - info.getStartPos() + 1);
                        }
                        if (listener != null) {
                            listener.onSizeProgress(total, complete);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when planning fails, for example on a bad status, a file error
                        // or a database error.
                        state = 1;
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startThreadDownload(final int position) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws ApiException, IOException {
                DownloadInfo info = downloadInfos.get(position);
                int threadId = info.getThreadId();
                long startPos = info.getStartPos();
                long compeleteSize = info.getCompeleteSize();
                long endPos = info.getEndPos();
                // A range is done when its next byte would lie past endPos. For example, start
                // 333, complete 333 and end 665 give 666 > 665, so the range is marked ended
                // without a request and its observer's onComplete still counts it.
                if (startPos + compeleteSize > endPos) { // finished before the interruption
                    info.setThreadEnd(true);
                    emitter.onComplete();
                    return;
                }
                // Resumes from the first missing byte: with start 333 and 100 bytes done, the
                // header is bytes=433-665.
                StringBuilder builder = new StringBuilder("bytes=");
                builder.append(startPos + compeleteSize)
                        .append("-")
                        .append(endPos);
                Response<ResponseBody> response = service.downloadRange(builder.toString(), info.getUrl()).execute();
                // Only 206 Partial Content is accepted. A 200 reply carrying the whole file is
                // treated as an error rather than written at this offset.
                if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                    throw new ApiException(response.message());
                }
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();

                // Each range opens its own RandomAccessFile on the same path and seeks to its own
                // offset, so the parts land in place.
                RandomAccessFile file = new RandomAccessFile(filePath, "rw");
                file.seek(startPos + compeleteSize);
                int len;
                byte[] buffer = new byte[6 * 1024];
                while ((len = inputStream.read(buffer)) != -1) {
                    file.write(buffer, 0, len);
                    compeleteSize += len;
                    // Progress is stored and emitted after every buffer of up to 6 KB, so a later
                    // resume requests bytes from just after the last recorded position.
                    dao.updateProgress(threadId, compeleteSize, info.getUrl());
                    info.setCompeleteSize(compeleteSize);
                    emitter.onNext(compeleteSize);
                }
                inputStream.close();
                file.close();
                body.close();

                // The bytes received must exactly fill the span. For 333-665, complete must reach
                // 333 so that 333 + 333 equals 665 + 1.
                if (compeleteSize + startPos != endPos + 1) {
                    throw new ApiException("Data Error");
                }
                info.setThreadEnd(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThreadObserver(position));
    }

    /**
     * Observes one range task on the main thread. Because all observers share downloadInfos, each
     * can check every range's flags.
     */
    private class ThreadObserver implements Observer<Long> {
        private DownloadInfo info = null;

        public ThreadObserver(int position) {
            info = downloadInfos.get(position);
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Long value) {
            reportProgress(value);
        }

        /**
         * Reports the sum across every range, so the listener sees overall bytes, not just this
         * range's.
         */
        public void reportProgress(Long compeleteSize) {
            if (listener != null) {
                long complete = 0;
                 for (DownloadInfo i:downloadInfos) {
                     complete+=i.getCompeleteSize();
                 }
                listener.onProgress(complete);
            }
        }

        @Override
        public void onError(Throwable e) {
            info.setThreadError(true);
            if (listener != null) {
                listener.onThreadError(info.getThreadId(), e.getMessage());
            }

            // The overall onError fires only when every range has the error flag. While any range
            // has not failed, state stays 2.
            boolean allError = true;
            for (DownloadInfo info : downloadInfos) {
                if (!info.isThreadError()) {
                    allError = false;
                    break;
                }
            }

            if (allError) {
                state = 1;
                if (listener != null) {
                    listener.onError();
                }
            }
        }

        @Override
        public void onComplete() {
            if (listener != null) {
                listener.onThreadFinish(info.getThreadId());
            }
            boolean allEnd = true;
            for (DownloadInfo info : downloadInfos) {
                if (!info.isThreadEnd()) {
                    allEnd = false;
                    break;
                }
            }
            // Success needs every range's threadEnd flag. The rows saved for url are then deleted
            // and state returns to idle.
            if (allEnd) {
                state = 1;
                dao.delete(url);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    }

    public interface DownloadListener {
        void onFinish();

        void onThreadFinish(int threadId);

        void onThreadError(int threadId, String error);

        void onProgress(long size);

        void onSizeProgress(long total, long complete);

        void onError();
    }

    public static class Builder {
        private DownloadDatabase dao = null;
        private String url = null;
        private String filePath = null;
        private int threadCount = 0;
        private DownloadListener listener = null;
        private String baseUrl = null;

        /**
         * Each Builder opens a DownloadDatabase and fixes its base URL here, so TestMode is read
         * once per Builder.
         */
        public Builder(Context context) {
            dao = new DownloadDatabase(context);
            // The login screen's TestMode switch points downloads at the test server, as BaseApi does.
            baseUrl = context.getString(BaseApi.isTestMode(context) ? R.string.download_test_url : R.string.download_url);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Must be set to at least 1 before startDownload, which divides by it.
         */
        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }

}
