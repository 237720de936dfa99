/*
 * Records where a ByteBufferDataSource stands before and after a seek past its buffer, and keeps
 * the source and a BoxParser for the container base class; close does nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class ModelReader extends AbstractContainer implements Closeable {
    static {
        LogFactory.getLogger(ModelReader.class);
    }

    @Override
    public final void close() throws IOException {
    }

    public ModelReader(ByteBufferDataSource dataSource, BoxParser boxParser) throws IOException {
        this.dataSource = dataSource;
        this.startPosition = dataSource.position();
        // Skip over the whole buffer and remember where it ends
        dataSource.seek(dataSource.buffer.limit() + dataSource.position());
        this.endPosition = dataSource.position();
        this.boxParser = boxParser;
    }

    @Override
    public final String toString() {
        String source = String.valueOf(this.dataSource);
        // A capacity of 7 covers the fixed text, the six characters of "model(" plus ")", so the
        // builder never grows.
        return new StringBuilder(source.length() + 7).append("model(").append(source).append(")").toString();
    }
}
