/*
 * Keeps alarm state behind one lock. stop and reset switch the receiving flag, and reset also
 * zeroes the unread count. clear empties the list but leaves the count and the flag as they are.
 */
package com.videogo.alarm;

import com.videogo.openapi.bean.AlarmMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户的报警消息和未读数; 换用户或注销时清空
 */
public class AlarmManager {
    private final List<AlarmMessage> alarms = new ArrayList<AlarmMessage>();
    private int unreadCount;
    private boolean receiving = true;

    /** 停止接收报警 */
    public synchronized void stop() {
        receiving = false;
    }

    /** 未读数归零, 重新接收 */
    public synchronized void reset() {
        unreadCount = 0;
        receiving = true;
    }

    public synchronized void clear() {
        alarms.clear();
    }
}
