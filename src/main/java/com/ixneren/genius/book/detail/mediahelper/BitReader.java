/*
 * Reads bit fields of a given width from a byte array, most significant bit first, advancing a bit
 * cursor held in position.
 */
package com.ixneren.genius.book.detail.mediahelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitReader {

    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] buffer;
    public int position;

    public BitReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public int readBits(int bitLength) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(bitLength)}, this, changeQuickRedirect, false, 1163, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int b = buffer[position / 8];
        if (b < 0) b += 256;
        // off is the number of bits left in the current byte. For byte 10110100 at position 3
        // reading 3 bits, shifting left 3 and masking gives 10100000, and shifting right 5 gives
        // 101, which is 5.
        int off = 8 - position % 8;
        if (bitLength <= off) {
            int i = (b << position % 8) & 0xFF;
            i = i >> (off - bitLength + position % 8);
            position += bitLength;
            return i;
        } else {
            int i = readBits(off);
            i = (i << (bitLength - off)) + readBits(bitLength - off);
            return i;
        }
    }
}
