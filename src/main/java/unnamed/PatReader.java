/*
 * Reads a transport stream program association section. For each program PID without a reader, it
 * registers a SectionReader around a PmtReader in the extractor and increments pmtCount.
 */
package unnamed;

public final class PatReader implements PayloadReader {
    public final TransportStreamExtractor extractor;
    public final BitArray patBits;

    @Override
    public final void init(TrackIdTable trackIds, TimestampSource timestamps, OutputSink sink) {
    }

    @Override
    public final void consume(ParsableByteArray data) {
        // Only table id 0 with the top bit of the next byte set is parsed; anything else is
        // ignored.
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        data.skipBytes(6);
        //Get PID's
        int patEntryCount = data.bytesLeft() / 4;
        for (int i = 0; i < patEntryCount; ++i) {
            data.readBytes(patBits, 4);
            int programNum = patBits.readBits(16);
            patBits.skipBits(3);
            if (programNum == 0) {
                patBits.skipBits(13);
            } else {
                int pid = patBits.readBits(13);
                // A PID that already has a reader is left alone, so a repeated table adds no
                // reader and leaves pmtCount unchanged.
                if (extractor.readers.get(pid) == null) {
                    extractor.readers.put(pid, new SectionReader(new PmtReader(extractor, pid)));
                    ++extractor.pmtCount;
                }
            }
        }
        extractor.readers.remove(0);
    }

    public PatReader(TransportStreamExtractor extractor) {
        this.extractor = extractor;
        patBits = new BitArray(new byte[4], 4);
    }
}
