/*
 * Reads encoder delay and padding from an iTunSMPB text stored in audio metadata. hasItunesSmpb
 * checks the metadata entries for that text and hands it to parseSmpb, which fills encoderDelay
 * and encoderPadding. Both values stay -1 until a match with nonzero values is found.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzdd;
import com.google.android.gms.internal.ads.zzzn;
import com.google.android.gms.internal.ads.zzzw;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {
    /**
     * The text must start with a space and eight hex digits, then capture two more eight-digit hex
     * groups; the first capture becomes the delay and the second the padding.
     */
    public static final Pattern SMPB_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean hasItunesSmpb(zzdd metadata) {
        // Returns true at the first entry that parses successfully, so later matching entries are
        // ignored.
        for (zzdc entry : metadata.c) {
            if (entry instanceof zzzn) {
                zzzn comment = (zzzn) entry;
                // A zzzn entry qualifies when its e value is "iTunSMPB"; a zzzw entry also needs
                // its d value to be "com.apple.iTunes".
                if ("iTunSMPB".equals(comment.e) && parseSmpb(comment.f)) {
                    return true;
                }
            } else if (entry instanceof zzzw) {
                zzzw frame = (zzzw) entry;
                if ("com.apple.iTunes".equals(frame.d) && "iTunSMPB".equals(frame.e) && parseSmpb(frame.f)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean parseSmpb(String str) {
        Matcher matcher = SMPB_PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                String delayHex = matcher.group(1);
                int sdkVersion = PlatformInfo.sdkVersion;
                // Each group is read as base-16 text; " 00000000 00000210 00000A3C" gives delay
                // 528 and padding 2620.
                int delay = Integer.parseInt(delayHex, 16);
                int padding = Integer.parseInt(matcher.group(2), 16);
                // If both values are zero the fields are left untouched, so the earlier values, or
                // -1, remain.
                if (delay <= 0 && padding <= 0) {
                    return false;
                }
                this.encoderDelay = delay;
                this.encoderPadding = padding;
                return true;
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }
}
