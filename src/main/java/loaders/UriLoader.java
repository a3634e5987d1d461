package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Loads a local Uri through the fetcher its factory makes.
 */
public final class UriLoader implements Loader {
    public final FetcherFactory factory;

    public UriLoader(FetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public DataFetcher buildFetcher(Object model) {
        return factory.createFetcher((Uri) model);
    }
}
