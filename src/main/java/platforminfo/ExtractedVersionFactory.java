package platforminfo;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

/**
 * Makes the library's version when the container builds it, reading it from the container's Context.
 */
public final class ExtractedVersionFactory implements ComponentFactory {
    public final VersionExtractor extractor;
    public final String libraryName;

    // kind 0 is the only kind there is
    public ExtractedVersionFactory(int kind, VersionExtractor extractor, String libraryName) {
        this.extractor = extractor;
        this.libraryName = libraryName;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new LibraryVersion(libraryName, extractor.extract((Context) container.get(Context.class)));
    }
}
