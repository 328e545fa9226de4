package com.oblatix.stats;

/**
 * Statistics of one failed play; errorCode 15 marks an open timeout.
 */
public class ErrorStats {
    public int errorCode;
}
