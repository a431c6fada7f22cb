// Stand-in for the runtime's HTTP client wrapper: it holds the real OkHttp client in the field "client".
package anywheresoftware.b4h.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpClientWrapper {
    public OkHttpClient client;

    public void Initialize(String eventName) {
        client = new OkHttpClient();
    }

    public boolean IsInitialized() {
        return client != null;
    }
}
