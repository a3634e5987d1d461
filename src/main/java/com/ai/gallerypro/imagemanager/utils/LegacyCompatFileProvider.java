package com.ai.gallerypro.imagemanager.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for the app's files, served by the FileProvider the manifest declares under the
 * authority "<package>.provider".
 */
public class LegacyCompatFileProvider extends FileProvider {

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + Constant.PROVIDER, file);
    }
}
