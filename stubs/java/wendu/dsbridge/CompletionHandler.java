package wendu.dsbridge;

/** Stand-in for DSBridge (wendu.dsbridge): how a native method answers a JavaScript call. */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
