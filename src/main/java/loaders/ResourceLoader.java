/*
 * Turns an Integer resource id into an android.resource Uri built from the id's package, type and
 * entry names, then lets the wrapped Uri loader build the fetcher; an id the Resources cannot name
 * gives null.
 */
package loaders;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Loads an Android resource id by its android.resource Uri through the Uri loader; an unknown id
 * gives null.
 */
public final class ResourceLoader implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher buildFetcher(Object model) {
        // A non-Integer model throws ClassCastException, and a null model throws
        // NullPointerException when unboxed.
        int id = (Integer) model;
        Uri uri;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                    + '/' + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return uriLoader.buildFetcher(uri);
    }
}
