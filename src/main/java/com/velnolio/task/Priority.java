package com.velnolio.task;

/**
 * Used to prioritize jobs.
 */
public enum Priority {
    /**
     * UI levels come before DEFAULT and background levels after it.
     */
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
