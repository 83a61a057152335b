/*
 * Describes an upload: the file to send, its size (zero unless overridden) and its listener.
 */
package com.cyderen.sdk.core.net.request.updown;

import java.io.File;

public interface UploadRequest {
    File getFile();
    default int getFileSize(){
        return 0;
    };
    UpDownListener getListener();
}
