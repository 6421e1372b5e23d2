/*
 * Checks that download states round-trip through their stored numbers, and that a number outside
 * the known ones reads back as IDLE.
 */
package com.velnolio.download;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DownloadStateTest {

    @Test
    public void valueOfReadsStoredNumbersAndTurnsUnknownOnesIntoIdle() {
        for (DownloadState state : DownloadState.values()) {
            assertEquals(state, DownloadState.valueOf(state.value()));
        }
        // SUCCESS is stored as 6, while 7 and -1 match no state and fall back to IDLE.
        assertEquals(6, DownloadState.SUCCESS.value());
        assertEquals(DownloadState.IDLE, DownloadState.valueOf(7));
        assertEquals(DownloadState.IDLE, DownloadState.valueOf(-1));
    }
}
