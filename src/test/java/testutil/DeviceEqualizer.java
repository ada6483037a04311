/*
 * Shadows Android's Equalizer so that tests see a phone-like effect. getDefaultParameter answers
 * queries for the level range, band levels, center frequencies and presets with fixed values and
 * hands any other query to the base shadow. native_setParameter turns a preset choice into one
 * level write per band. Keys and values are read and written in native byte order, as the
 * parameter buffers are.
 */
package testutil;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * The device's part: Robolectric's equalizer has no presets and a 0..0 level range. This one is a
 * phone's: five bands from -1500 to 1500 mB, and three presets, each of which sets every band.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    private static final String[] PRESETS = {"Normal", "Rock", "Jazz"};

    /** The level a preset gives a band. */
    public static short presetLevel(int preset, int band) {
        // Levels are symmetric around band 2. For preset 2, band 0 gives 2*300*(0-2) = -1200 mB
        // and band 4 gives 1200 mB, while preset 0 sets every band to 0. The largest magnitude,
        // 1200, stays inside the ±1500 range.
        return (short) (preset * 300 * (band - 2));
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
        ByteBuffer key = param.duplicate().order(ByteOrder.nativeOrder());
        // The key's second int is the band or preset index; a key shorter than 8 bytes carries
        // none and reads as 0.
        int arg = key.limit() >= 8 ? key.getInt(4) : 0;
        switch (key.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(buffer(4).putShort((short) -1500).putShort((short) 1500).rewind());
            case Equalizer.PARAM_BAND_LEVEL:
                return Optional.of(buffer(2).putShort((short) 0).rewind());
            case Equalizer.PARAM_CENTER_FREQ:
                // Center frequencies, in milliHertz, quadruple with each band: band 0 is 60000 (60
                // Hz), band 2 is 60000<<4 = 960000 and band 4 is 15360000.
                return Optional.of(buffer(4).putInt(60000 << (2 * arg)).rewind());
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(buffer(2).putShort((short) PRESETS.length).rewind());
            case Equalizer.PARAM_GET_PRESET_NAME:
                return Optional.of(ByteBuffer.wrap(PRESETS[arg].getBytes(StandardCharsets.ISO_8859_1)));
            default:
                return super.getDefaultParameter(param);
        }
    }

    @Override
    @Implementation
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        // The base shadow stores the preset value first. The loop then writes each of the five
        // band levels through the same base method, so later band-level reads return that preset's
        // levels.
        int status = super.native_setParameter(psize, param, vsize, value);
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
            for (int band = 0; band < 5; band++) {
                byte[] key = buffer(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                // Each write pairs an 8-byte key (parameter id, band) with a 2-byte short level.
                super.native_setParameter(8, key, 2, buffer(2).putShort(presetLevel(preset, band)).array());
            }
        }
        return status;
    }
}
