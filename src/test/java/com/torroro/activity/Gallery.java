package com.torroro.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery the old screens pick from: a media provider whose images are small PNG files, each
 * answering its file path in the DATA column, and the result Intent of picking one. An insert (a
 * camera's target) is a new image.
 */
public class Gallery extends ContentProvider {
    private static final List<String> paths = new ArrayList<>();

    /** A new PNG image, and the gallery's answer to ACTION_PICK: its content Uri. */
    static Intent picked() throws IOException {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return new Intent().setData(image());
    }

    private static Uri image() throws IOException {
        File png = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        paths.add(png.getPath());
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(String.valueOf(paths.size() - 1)).build();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()))});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            return image();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
