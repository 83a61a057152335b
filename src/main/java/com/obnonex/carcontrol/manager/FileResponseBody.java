/*
 * Wraps an OkHttp Response as a ResponseBody. Each overridden method passes a fixed numeric key
 * and this instance to x, then returns the result, cast for content type and source.
 */
package com.obnonex.carcontrol.manager;

import com.security.inner.enhance.x;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class FileResponseBody extends ResponseBody {
    Response originalResponse;
    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return (MediaType) x.l(201326617, this);
    }

    @Override
    public long contentLength() {
        return x.j(201326616, this);
    }

    @Override
    public BufferedSource source() {
        return (BufferedSource) x.l(201326618, this);
    }
}
