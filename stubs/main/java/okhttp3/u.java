// Stand-in for OkHttp's obfuscated MediaType name `u`: wraps the real okhttp3.MediaType.
package okhttp3;

public final class u {
    private final MediaType mediaType;

    private u(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** MediaType.parse(String); null when the text is not a media type. */
    public static u b(String string) {
        MediaType parsed = MediaType.parse(string);
        return parsed == null ? null : new u(parsed);
    }

    public MediaType mediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
