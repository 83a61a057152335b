// Stand-in for the secure SDK's core BinOutputStream: an output stream of the SDK's tunnelled connection, known by
// its handle (nav). Only the SDK's connections (absent here) make one.
package com.obteria.securesdk.core.network;

import java.io.OutputStream;

public abstract class BinOutputStream extends OutputStream {

    protected long nav;

    public long getNav() {
        return nav;
    }
}
