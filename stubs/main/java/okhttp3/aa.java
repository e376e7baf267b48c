// Stand-in for OkHttp's obfuscated Response name `aa`: wraps the real okhttp3.Response.
package okhttp3;

public final class aa {
    private final Response response;

    public aa(Response response) {
        this.response = response;
    }

    public Response response() {
        return response;
    }
}
