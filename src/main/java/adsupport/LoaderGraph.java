package adsupport;

import lang.Lazy;

/**
 * What AdComponent.createLoader builds: the ad loader, made when first read.
 */
public final class LoaderGraph {
    public final Lazy result;

    public LoaderGraph(Lazy result) {
        this.result = result;
    }
}
