/*
 * Wraps an OkHttp response body so that reading it reports download progress. The content type and
 * length come from the wrapped body. The source method lazily builds one buffered source over a
 * forwarding source. Each read adds to a running byte total, then passes the total, the full
 * length and an end flag to the shared ProgressReporter.
 */
package com.ef.mentorapp.data.model.retrofit.okhttp;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressReporter progressReporter;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressReporter progressReporter) {
        this.responseBody = responseBody;
        this.progressReporter = progressReporter;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and reused, so the running total counts each byte only once
        // across calls.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // The running total belongs to this one forwarding source and starts at zero.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Progress is reported after every read, including the final -1 read, where the
                // done flag is true. For example, two 1024-byte reads of a 4096-byte body report
                // totals of 1024 and then 2048.
                progressReporter.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
