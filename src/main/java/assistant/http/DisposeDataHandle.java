package assistant.http;

/**
 * The listener and the class the reply is parsed into (null: the raw reply text).
 */
public class DisposeDataHandle {
    public DisposeDataListener mListener;
    public Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> cls) {
        mListener = listener;
        mClass = cls;
    }
}
