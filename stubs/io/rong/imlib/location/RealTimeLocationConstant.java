package io.rong.imlib.location;

/** Stand-in for the chat service's real-time location states and results (RongCloud IMLib). */
public class RealTimeLocationConstant {
	/** IDLE: no sharing; INCOMING: others share, I don't; OUTGOING: only I share; CONNECTED: we share. */
	public enum RealTimeLocationStatus {
		RC_REAL_TIME_LOCATION_STATUS_IDLE, RC_REAL_TIME_LOCATION_STATUS_INCOMING,
		RC_REAL_TIME_LOCATION_STATUS_OUTGOING, RC_REAL_TIME_LOCATION_STATUS_CONNECTED
	}

	public enum RealTimeLocationErrorCode {
		RC_REAL_TIME_LOCATION_SUCCESS, RC_REAL_TIME_LOCATION_IS_ON_GOING, RC_REAL_TIME_LOCATION_NOT_INIT
	}
}
