/*
 * Wraps one stream object of the document model, either taken as is, made from a document, or made
 * and filled from an input stream through optional filters. readContents is the read side: it
 * refuses while a writer is open, sets up the raw buffer on first use, then runs each filter in
 * turn, so the returned object holds the fully decoded data plus one result per filter.
 */
package pdf.document;

import Ha.l_2;
import Ha.r_2;
import Ha.t_2;

import Ia.j_2;

import Ja.k_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class ContentStream implements HasDictionary {

    public final t_2 document;

    public ContentStream(t_2 document) {
        this.document = document;
    }

    public ContentStream(Ha.e_2 document) {
        this.document = document.d();
    }

    public ContentStream(Ma.b_2 pdfBox) {
        this.document = pdfBox.a.d();
    }

    public ContentStream(Ma.b_2 pdfBox, InputStream data) throws IOException {
        this(pdfBox, data, (Ha.b_2) null);
    }

    public ContentStream(Ma.b_2 pdfBox, InputStream data, Ha.a_2 filters) throws IOException {
        this(pdfBox, data, (Ha.b_2) filters);
    }

    public ContentStream(Ma.b_2 pdfBox, InputStream data, l_2 filters) throws IOException {
        this(pdfBox, data, (Ha.b_2) filters);
    }

    /**
     * Both data and the writer are closed on success and on failure; on failure the writer is
     * closed only if it was opened, and the original exception is then rethrown.
     */
    public ContentStream(Ma.b_2 pdfBox, InputStream data, Ha.b_2 filters) throws IOException {
        r_2 out = null;
        try {
            this.document = pdfBox.a.d();
            out = document.r0(filters);
            Ja.a_2.c(data, out);
        } catch (Throwable e) {
            if (out != null) {
                out.close();
            }
            data.close();
            throw e;
        }
        out.close();
        data.close();
    }

    public final Ha.h_2 readContents() throws IOException {
        t_2 stream = this.document;
        j_2.a_2 options = j_2.a;
        stream.p0();
        if (stream.e) {
            throw new IllegalStateException("Cannot read while there is an open stream writer");
        }
        k_2 buffer = stream.c;
        Ja.j_2 cache = stream.d;
        // The raw buffer c is created lazily from cache d the first time the stream is read.
        if (buffer == null) {
            stream.c = new k_2(cache);
        }
        Ja.f_2 input = new Ja.f_2(stream.c);
        ArrayList list = stream.u0();
        // With no filters the raw bytes come back unchanged and the result list is empty.
        if (list.isEmpty()) {
            return new Ha.h_2(input, Collections.EMPTY_LIST);
        }
        ArrayList<Ia.k_2> results = new ArrayList<>(list.size());
        // A filter listed twice is rejected with an IOException; a one-element list skips the set
        // check.
        if (list.size() > 1 && new HashSet<>(list).size() != list.size()) {
            throw new IOException("Duplicate");
        }
        // Each filter decodes the output of the previous one.
        InputStream current = input;
        for (int i = 0; i < list.size(); i++) {
            // With a cache, each stage decodes into a cache-backed buffer, otherwise into an
            // in-memory byte array. For two filters, filter 0 reads the raw input and writes stage
            // 1, and filter 1 reads stage 1 and writes stage 2, which is returned.
            if (cache != null) {
                k_2 decoded = new k_2(cache);
                results.add(((Ia.l_2) list.get(i)).b(current, new Ja.g_2(decoded), stream, i, options));
                current = new Ha.g_2(decoded, decoded);
            } else {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                results.add(((Ia.l_2) list.get(i)).b(current, output, stream, i, options));
                current = new ByteArrayInputStream(output.toByteArray());
            }
        }
        return new Ha.h_2(current, results);
    }

    @Override
    public final Ha.b_2 getDictionary() {
        return this.document;
    }
}
