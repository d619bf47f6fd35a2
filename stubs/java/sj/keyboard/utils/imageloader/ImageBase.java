// Replaces ImageBase of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package sj.keyboard.utils.imageloader;

/** Where an image is found, written as a URI {@code scheme://path}. */
public interface ImageBase {

    enum Scheme {
        /** A drawable resource of the app, by name. */
        DRAWABLE("drawable");

        private final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme + "://";
        }

        public String toUri(String path) {
            return uriPrefix + path;
        }

        /** The path of a URI of this scheme, or null for another scheme. */
        public String crop(String uri) {
            // This stub returns null for a URI of another scheme, whereas the library's crop
            // throws IllegalArgumentException.
            return uri != null && uri.startsWith(uriPrefix) ? uri.substring(uriPrefix.length()) : null;
        }
    }
}
