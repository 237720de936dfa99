// Stands in for OkHttp's request, which RealCall names HttpRequest (OkHttp's internals are renamed there).
package unnamed;

public final class HttpRequest {
    public final String url;

    HttpRequest(Builder builder) {
        url = builder.url;
    }

    public static class Builder {
        String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
