// Stand-in for the secure SDK's core BinInputStream: an input stream of the SDK's tunnelled connection, known by its
// handle (nav). Only the SDK's connections (absent here) make one.
package com.obteria.securesdk.core.network;

import java.io.InputStream;

public abstract class BinInputStream extends InputStream {

    protected long nav;

    public long getNav() {
        return nav;
    }
}
