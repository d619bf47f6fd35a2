/*
 * Returns one shared GlideImageLoader, created when the class is first loaded.
 */
package cn.garratec.base.imageloader;

/**
 * Hands out the app's image loader.
 */
public class ImageLoaderFactory {
    private static final AbsImageLoader LOADER = new GlideImageLoader();

    public static AbsImageLoader getLoader() {
        return LOADER;
    }
}
