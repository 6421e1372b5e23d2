/*
 * Reads only the first two bytes of an AAC file to tell whether it starts with an ADTS header and
 * how long that header is.
 */
package com.ixneren.genius.book.detail.mediahelper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * AAC(ADTS)文件工具：录音分段合成时用来跳过后续分段开头的ADTS头
 */
public class AACHelper {

    /**
     * 读取文件开头的ADTS头长度：无CRC时7字节，带CRC时9字节；开头不是ADTS同步字时返回0
     *
     * @param aacFile aac文件路径
     */
    public static int getHeaderLength(String aacFile) throws IOException {
        byte[] header = new byte[2];
        FileInputStream in = new FileInputStream(aacFile);
        try {
            // A file shorter than two bytes is reported as having no header.
            if (in.read(header) < header.length) {
                return 0;
            }
        } finally {
            in.close();
        }
        BitReader reader = new BitReader(header);
        // syncword(12) ID(1) layer(2) protection_absent(1)
        if (reader.readBits(12) != 0xFFF) {
            return 0;
        }
        reader.readBits(1);
        reader.readBits(2);
        int protectionAbsent = reader.readBits(1);
        // protection_absent set to 1 means no CRC follows the fixed header.
        return protectionAbsent == 1 ? 7 : 9;
    }
}
