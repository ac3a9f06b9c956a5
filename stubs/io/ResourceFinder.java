// Stand-in for the multimedia library's ResourceFinder, which no registry serves:
// it finds a named resource beside the given object's class on the class path.
package io;

import java.io.InputStream;

public class ResourceFinder {
    private final Class<?> base;

    private ResourceFinder(Class<?> base) {
        this.base = base;
    }

    public static ResourceFinder createInstance(Object marker) {
        return new ResourceFinder(marker.getClass());
    }

    public InputStream findInputStream(String name) {
        return base.getResourceAsStream(name);
    }
}
