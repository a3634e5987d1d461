package loaders;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Turns a model into the fetcher that loads its data; null when it cannot.
 */
public interface Loader {
    DataFetcher buildFetcher(Object model);
}
