/*
 * Keeps one SQLite table, download_info in download.db, with one row per url and thread_id block.
 * saveDownloadInfos inserts a url's blocks, and updateProgress rewrites one block's
 * compelete_size. getDownloadInfos reads the blocks back in thread order, and delete drops every
 * row of a url. isFirstDownload tells whether a url has any rows yet.
 */
package com.teldero.hxgtproprietor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teldero.hxgtproprietor.pojo.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each download thread's block (start, end, bytes done) by url, so an interrupted download resumes.
 * A task's download threads and the main thread share one instance (one helper); its methods are synchronized.
 */
public class DownloadDatabase {
    private final Helper helper;

    public DownloadDatabase(Context context) {
        // The application context is used so that the helper, which lives as long as this object,
        // does not hold on to an activity.
        helper = new Helper(context.getApplicationContext());
    }

    /** True when no blocks are stored for the url. */
    public synchronized boolean isFirstDownload(String url) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM download_info WHERE url=?", new String[]{url});
        try {
            // An empty cursor also counts as a first download. Normally COUNT(*) yields one row,
            // e.g. 0 for a url never saved.
            return !cursor.moveToFirst() || cursor.getInt(0) == 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void saveDownloadInfos(List<DownloadInfo> infos) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction covers all blocks. If an insert throws, endTransaction rolls everything
        // back, so either all of the url's blocks are stored or none are.
        db.beginTransaction();
        try {
            for (DownloadInfo info : infos) {
                ContentValues values = new ContentValues();
                values.put("thread_id", info.getThreadId());
                values.put("start_pos", info.getStartPos());
                values.put("end_pos", info.getEndPos());
                values.put("compelete_size", info.getCompeleteSize());
                values.put("url", info.getUrl());
                // Existing rows are not checked, so calling this twice for one url stores every
                // block twice.
                db.insert("download_info", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The url's blocks ordered by thread id. */
    public synchronized List<DownloadInfo> getDownloadInfos(String url) {
        List<DownloadInfo> infos = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT thread_id, start_pos, end_pos, compelete_size FROM download_info WHERE url=? ORDER BY thread_id",
                new String[]{url});
        try {
            // Rows arrive sorted by thread_id. For example, threads 0, 1 and 2 come back as three
            // infos in that order.
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo(url);
                info.setThreadId(cursor.getInt(0));
                info.setStartPos(cursor.getLong(1));
                info.setEndPos(cursor.getLong(2));
                info.setCompeleteSize(cursor.getLong(3));
                infos.add(info);
            }
        } finally {
            cursor.close();
        }
        return infos;
    }

    /** Stores the bytes done within the thread's block. */
    public synchronized void updateProgress(int threadId, long compeleteSize, String url) {
        ContentValues values = new ContentValues();
        values.put("compelete_size", compeleteSize);
        // Matched by both thread id and url because thread ids repeat across urls. If the blocks
        // were never saved, no row matches and nothing changes.
        helper.getWritableDatabase().update("download_info", values, "thread_id=? AND url=?",
                new String[]{String.valueOf(threadId), url});
    }

    public synchronized void delete(String url) {
        // Removes every block of the url, after which isFirstDownload returns true for it again.
        helper.getWritableDatabase().delete("download_info", "url=?", new String[]{url});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is only a row key. Every query here selects by url, and updates also by
            // thread_id.
            db.execSQL("CREATE TABLE download_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, "
                    + "start_pos INTEGER, end_pos INTEGER, compelete_size INTEGER, url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
