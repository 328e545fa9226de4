package com.oblatix.stats;

/**
 * Statistics of one play; resultCode "0" means the stream opened.
 */
public class PlayStats {
    public String resultCode;
}
