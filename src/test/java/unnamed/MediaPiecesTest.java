/*
 * Tests several media pieces in isolation: gapless-playback values read from metadata entries,
 * transport-stream PAT sections that create PMT readers, DataSpec argument checks, the empty
 * timeline and a reader over a byte buffer. Each test builds its own objects, so no state passes
 * between tests.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzdd;
import com.google.android.gms.internal.ads.zzzn;
import com.google.android.gms.internal.ads.zzzw;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The media pieces (Robolectric: GaplessInfoParser reads the API level).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {
    /**
     * Three space-led hex fields; the second and third, 0x840 and 0x1C4, are the 2112 delay and
     * 452 padding the first test expects.
     */
    private static final String SMPB = " 00000000 00000840 000001C4";

    @Test
    public void gaplessInfoIsReadFromTheItunesComment() {
        GaplessInfoParser parser = new GaplessInfoParser();
        assertTrue(parser.hasItunesSmpb(new zzdd(new zzzn("eng", "iTunSMPB", SMPB))));
        assertEquals(2112, parser.encoderDelay);
        assertEquals(452, parser.encoderPadding);
    }

    @Test
    public void zeroForeignOrOverflowingSmpbIsSkippedUntilAFrameParses() {
        GaplessInfoParser parser = new GaplessInfoParser();
        // None of these three entries sets a value, so encoderDelay keeps -1. The first has zero
        // delay and zero padding. The zzzw entry's first argument differs from the one accepted
        // below. The third has a delay of 0x80000000, which is too large for an int.
        assertFalse(parser.hasItunesSmpb(new zzdd(new zzzn("eng", "iTunSMPB", " 00000000 00000000 00000000"),
                new zzzw("org.example", "iTunSMPB", SMPB), new zzzn("eng", "iTunSMPB", " 00000000 80000000 00000001"))));
        assertEquals(-1, parser.encoderDelay);
        // A zzzw entry with this first argument is accepted, and its third field, 0x10, becomes
        // padding 16.
        assertTrue(parser.hasItunesSmpb(new zzdd(new zzzw("com.apple.iTunes", "iTunSMPB", " 00000000 00000000 00000010"))));
        assertEquals(16, parser.encoderPadding);
    }

    /** A PAT section: table id, syntax byte, 6 more header bytes, then program/PID entries. */
    private static ParsableByteArray pat(int tableId, int syntax, int... programAndPid) {
        // Eight header bytes come first, then four bytes for each program/PID pair, because each
        // pair takes two ints from the varargs; bytes 2 to 7 stay zero.
        byte[] bytes = new byte[8 + programAndPid.length * 2];
        bytes[0] = (byte) tableId;
        bytes[1] = (byte) syntax;
        for (int i = 0; i < programAndPid.length; i += 2) {
            // i advances two ints per pair, so the entries start at bytes 8, 12, 16 and so on.
            int at = 8 + i * 2;
            bytes[at] = (byte) (programAndPid[i] >> 8);
            bytes[at + 1] = (byte) programAndPid[i];
            // The PID's top five bits sit under three set reserved bits; for example, 0x1FFE is
            // written as 0xFF then 0xFE.
            bytes[at + 2] = (byte) (0xE0 | programAndPid[i + 1] >> 8);
            bytes[at + 3] = (byte) programAndPid[i + 1];
        }
        return new ParsableByteArray(bytes);
    }

    @Test
    public void patRegistersAPmtReaderPerProgramAndSkipsProgramZero() {
        TransportStreamExtractor extractor = new TransportStreamExtractor();
        // Reader 0 exists from construction. The program-zero pair (PID 0x10) gets no reader,
        // programs 1 and 2 get readers at their PIDs, and reader 0 itself is gone from the map
        // afterwards.
        extractor.readers.get(0).consume(pat(0, 0xB0, 0, 0x10, 1, 0x100, 2, 0x1FFE));
        assertEquals(Set.of(0x100, 0x1FFE), extractor.readers.keySet());
        assertEquals(2, extractor.pmtCount);
    }

    @Test
    public void sectionsThatAreNoPatChangeNothing() {
        TransportStreamExtractor extractor = new TransportStreamExtractor();
        // Table id 2 is not a PAT, and syntax byte 0x30 lacks the 0x80 bit that 0xB0 has; both
        // sections leave the map and the count unchanged.
        extractor.readers.get(0).consume(pat(2, 0xB0, 1, 0x100));
        extractor.readers.get(0).consume(pat(0, 0x30, 1, 0x100));
        assertEquals(Set.of(0), extractor.readers.keySet());
        assertEquals(0, extractor.pmtCount);
    }

    @Test
    public void dataSpecKeepsPositionsLengthAndFlags() {
        // The arguments are the URI, absolute position 100, position 40, length 10 and flags 2.
        DataSpec spec = new DataSpec(Uri.parse("https://apps.example/a.mp4"), 100, 40, 10, 2);
        assertEquals(40, spec.position);
        assertEquals(100, spec.absolutePosition);
        // Flags 2 has bit 2 set but not bit 1, so asking for 3 (bits 1 and 2) fails: every bit
        // asked for must be set.
        assertTrue(spec.isFlagSet(2));
        assertFalse(spec.isFlagSet(3));
        assertEquals("DataSpec[GET https://apps.example/a.mp4, 40, 10, null, 2]", spec.toString());
        // The seven-argument form takes the HTTP method as its third argument, and the 2 given
        // here is stored as it is.
        assertEquals(2, new DataSpec(null, 0, 2, Collections.emptyMap(), 0, 10, 0).httpMethod);
    }

    @Test
    public void dataSpecRejectsNegativePositionsAndEmptyLength() {
        // A length of -1 is accepted, unlike the zero length rejected below.
        assertEquals(-1, new DataSpec(null, 0, 0, -1, 0).length);
        assertThrows(IllegalArgumentException.class, () -> new DataSpec(null, -1, 0, 10, 0));
        assertThrows(IllegalArgumentException.class, () -> new DataSpec(null, 10, -1, 10, 0));
        assertThrows(IllegalArgumentException.class, () -> new DataSpec(null, 0, 0, 0, 0));
    }

    @Test
    public void emptyTimelineHasNoWindowsOrPeriods() {
        EmptyTimeline timeline = new EmptyTimeline();
        assertEquals(0, timeline.getWindowCount());
        assertEquals(0, timeline.getPeriodCount());
        // No period matches any uid, so the lookup gives -1 rather than throwing.
        assertEquals(-1, timeline.getIndexOfPeriod("uid"));
        assertThrows(IndexOutOfBoundsException.class, () -> timeline.getWindow(0, new Timeline.Window(), 0));
    }

    @Test
    public void modelReaderSpansTheWholeBuffer() throws Exception {
        // The second argument may be null; the reader covers bytes 0 to 100 of the 100-byte
        // buffer.
        ModelReader reader = new ModelReader(new ByteBufferDataSource(ByteBuffer.allocate(100)), null);
        assertEquals(0, reader.startPosition);
        assertEquals(100, reader.endPosition);
    }
}
