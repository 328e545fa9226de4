package com.oblatix.stream;

/**
 * A cloud record to play: its start and stop times as yyyyMMdd'T'HHmmss.
 */
public class PlaybackInfo {
    public String startTime;
    public String stopTime;
}
