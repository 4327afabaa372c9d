package com.ef.mentorapp.data.model.retrofit.okhttp;

import c.ac;
import c.u;

import d.c_2;
import d.e_2;
import d.h;
import d.l;
import d.r;

import java.io.IOException;

/**
 * Wraps a response body and passes the delegate's type and length through while reporting bytes as
 * they are read.
 */
public class ProgressResponseBody extends ac {

    private final ac responseBody;
    private final ProgressReporter progressListener;
    private e_2 bufferedSource;

    public ProgressResponseBody(ac responseBody, ProgressReporter progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public u contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public e_2 source() {
        // The wrapped source is built once and cached, so every caller shares the same counting
        // stream.
        if (bufferedSource == null) {
            bufferedSource = l.a(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private r source(r source) {
        return new h(source) {
            // Running total across all reads of this source, kept for the life of the body.
            long totalBytesRead = 0L;

            @Override
            public long read(c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Reports on every read, including the final read that returns -1, where done is
                // true.
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
