package assistant.http;

/**
 * Result of a RequestWebInfo request, delivered on the main thread.
 */
public interface DisposeDataListener {
    void onSuccess(Object responseObj);

    void onFailure(Object reasonObj);
}
