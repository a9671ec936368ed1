package fftlib;

// Stand-in for the recorder library's fftlib.FftFactory, which no registry serves: a real FFT of a
// 16-bit little-endian PCM buffer, giving one byte of magnitude per frequency bin.
//
// Scaling: with N the FFT size (the largest power of two not above the sample count), bin k gives
// min(127, |X_k| / (8 * sqrt(N))), cut to an integer. For noise of RMS sigma (16-bit sample units) a bin
// holds about 0.89 * sigma / 8 whatever N is, so AudioRecordDemo.getDb, 20*log10(avg*512) over bins
// 8..127, is about 20*log10(57 * sigma) until the bins reach their cap, and follows the loudness:
// digital silence gives avg 0 (db 10); a quiet room (sigma under ~8, below -72 dBFS) stays under 51;
// speech-level sound (sigma ~10..800, -70..-32 dBFS) lands in 51..89; very loud sound that fills the
// spectrum (broadband sigma above ~2000, -24 dBFS and louder; voiced sound near full scale) gives 95 and
// over, the bins then sitting near 127.

public class FftFactory {

    public enum Level {
        /** The plain magnitudes, unsmoothed. */
        Original
    }

    public FftFactory(Level level) {
    }

    /** Magnitudes of bins 0..N/2-1, or null when the buffer holds fewer than two samples. */
    public byte[] makeFftData(byte[] pcm) {
        int n = Integer.highestOneBit(pcm.length / 2);
        if (n < 2) {
            return null;
        }
        double[] re = new double[n];
        double[] im = new double[n];
        for (int i = 0; i < n; i++) {
            re[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        fft(re, im);
        byte[] out = new byte[n / 2];
        double unit = 8 * Math.sqrt(n);
        for (int k = 0; k < out.length; k++) {
            out[k] = (byte) Math.min(127, Math.hypot(re[k], im[k]) / unit);
        }
        return out;
    }

    /** In-place iterative radix-2 Cooley-Tukey transform; the length must be a power of two. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int start = 0; start < n; start += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = start + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
    }
}
