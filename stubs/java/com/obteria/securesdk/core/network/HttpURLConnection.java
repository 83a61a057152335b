// Stand-in for the secure SDK's core HttpURLConnection: the SDK's tunnelled HTTP connection (made by its hidden
// navCreateConnection, absent here), with the HTTP members the service calls.
package com.obteria.securesdk.core.network;

import com.obteria.securesdk.network.URLConnection;

import java.io.IOException;
import java.net.ProtocolException;

public abstract class HttpURLConnection implements URLConnection {

    public abstract void setRequestMethod(String method) throws ProtocolException;

    public abstract int getResponseCode() throws IOException;

    public abstract void disconnect();
}
