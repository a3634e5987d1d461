package adsupport;

import com.google.android.gms.internal.ads.d21;

import lang.Lazy;

/**
 * Builds the ad loaders of one ad source.
 */
public final class AdComponent {
    public final Object source;

    public AdComponent(Object source) {
        this.source = source;
    }

    /**
     * Builds the loader of the given ad format ("BANNER", ...) for the source; the request,
     * listener and options may be null.
     */
    public LoaderGraph createLoader(Object source, Object request, String format, Object listener, Object options) {
        return new LoaderGraph(new Lazy(() -> new d21(source, format)));
    }
}
