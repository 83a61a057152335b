/*
 * Declares a connection contract in the style of java.net.URLConnection: set the input and output
 * flags, timeouts in milliseconds, caching and request headers, call connect, then read the
 * streams and content length.
 */
package com.obteria.securesdk.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface URLConnection {
    public void connect() throws IOException;
    public void setDoInput(boolean input);
    public void setDoOutput(boolean output);
    public void setReadTimeout(int millisecond);
    public void setConnectTimeout(int millisecond);
    public void setUseCaches(boolean useCaches);
    public void setRequestProperty(String field, String newValue);
    public void addRequestProperty(String field, String newValue);
    public InputStream getInputStream() throws IOException;
    public OutputStream getOutputStream() throws IOException;
    public int getContentLength();
}
