// Stand-in for mp4parser's internals under their renamed names (container base, byte-buffer data source, box parser, logger) that ModelReader uses.
package unnamed;

import java.nio.ByteBuffer;

/**
 * A container of boxes read from a span of a data source.
 */
abstract class AbstractContainer {
    ByteBufferDataSource dataSource;
    long startPosition;
    long endPosition;
    BoxParser boxParser;
}

/**
 * A data source over a byte buffer; its position is the buffer's.
 */
final class ByteBufferDataSource {
    final ByteBuffer buffer;

    ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    long position() {
        return buffer.position();
    }

    void seek(long position) {
        buffer.position((int) position);
    }
}

/**
 * Parses boxes out of a data source.
 */
interface BoxParser {
}

/**
 * Hands out loggers by class.
 */
final class LogFactory {
    private LogFactory() {
    }

    static java.util.logging.Logger getLogger(Class<?> cls) {
        return java.util.logging.Logger.getLogger(cls.getName());
    }
}
