package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Makes the fetcher for a local Uri.
 */
public interface FetcherFactory {
    DataFetcher createFetcher(Uri uri);
}
