// Stand-in for ExoPlayer's internals under their renamed names (ExoPlayer is not on Maven Central): Timeline, the TS PAT/PMT readers' types, byte/bit readers.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's API level.
 */
final class PlatformInfo {
    static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}

/**
 * A media timeline: windows and the periods they span.
 */
abstract class Timeline {
    /**
     * Holds one window's details.
     */
    static final class Window {
    }

    /**
     * Holds one period's details.
     */
    static final class Period {
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);
}

interface TrackIdTable {
}

interface TimestampSource {
}

interface OutputSink {
}

/**
 * Reads the payload of the TS packets of one PID.
 */
interface PayloadReader {
    void init(TrackIdTable trackIds, TimestampSource timestamps, OutputSink sink);

    void consume(ParsableByteArray data);
}

/**
 * Transport stream extractor state: the payload readers by PID, starting with the PAT reader on PID 0.
 */
final class TransportStreamExtractor {
    final Map<Integer, PayloadReader> readers = new HashMap<>();
    int pmtCount;

    TransportStreamExtractor() {
        readers.put(0, new PatReader(this));
    }
}

/**
 * Hands whole PSI sections to the reader it wraps.
 */
final class SectionReader implements PayloadReader {
    final PayloadReader reader;

    SectionReader(PayloadReader reader) {
        this.reader = reader;
    }

    @Override
    public void init(TrackIdTable trackIds, TimestampSource timestamps, OutputSink sink) {
        reader.init(trackIds, timestamps, sink);
    }

    @Override
    public void consume(ParsableByteArray data) {
        reader.consume(data);
    }
}

/**
 * Reader of one program's map table; this app plays no streams, so it reads nothing.
 */
final class PmtReader implements PayloadReader {
    final TransportStreamExtractor extractor;
    final int pid;

    PmtReader(TransportStreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    @Override
    public void init(TrackIdTable trackIds, TimestampSource timestamps, OutputSink sink) {
    }

    @Override
    public void consume(ParsableByteArray data) {
    }
}

/**
 * Reads big-endian values from a byte array.
 */
final class ParsableByteArray {
    final byte[] data;
    int position;

    ParsableByteArray(byte[] data) {
        this.data = data;
    }

    int bytesLeft() {
        return data.length - position;
    }

    int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    void skipBytes(int count) {
        position += count;
    }

    /**
     * Copies the next length bytes into the bit array and rewinds it.
     */
    void readBytes(BitArray bits, int length) {
        System.arraycopy(data, position, bits.data, 0, length);
        position += length;
        bits.bitPosition = 0;
    }
}

/**
 * Reads bits, most significant first, from a byte array.
 */
final class BitArray {
    final byte[] data;
    final int limit;
    int bitPosition;

    BitArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    void skipBits(int count) {
        bitPosition += count;
    }
}
