package com.videogo.widget;

/**
 * A view's callback that a player's playback is handed (EZPlayerWrapper.startPlayback).
 */
public interface PlaybackCallback {
}
