// Stands in for OkHttp's response, which RealCall names HttpResponse (OkHttp's internals are renamed there).
package unnamed;

import okhttp3.ResponseBody;

public final class HttpResponse {
    public final HttpRequest request;
    public final int code;
    public final ResponseBody body;

    HttpResponse(HttpRequest request, int code, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.body = body;
    }
}
