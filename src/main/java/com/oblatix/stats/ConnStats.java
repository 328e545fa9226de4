package com.oblatix.stats;

/**
 * Statistics of one connection; errorCode 15 marks an open timeout.
 */
public class ConnStats {
    public int errorCode;
}
