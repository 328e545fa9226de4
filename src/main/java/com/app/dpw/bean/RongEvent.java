package com.app.dpw.bean;

/** The events of real-time location sharing that the conversation screen posts on the chat kit's event bus. */
public class RongEvent {

	public static class RealTimeLocationReceiveEvent {
		public String userId;
		public double latitude;
		public double longitude;

		public static RealTimeLocationReceiveEvent obtain(String userId, double latitude, double longitude) {
			RealTimeLocationReceiveEvent event = new RealTimeLocationReceiveEvent();
			event.userId = userId;
			event.latitude = latitude;
			event.longitude = longitude;
			return event;
		}
	}

	public static class RealTimeLocationJoinEvent {
		public String userId;

		public static RealTimeLocationJoinEvent obtain(String userId) {
			RealTimeLocationJoinEvent event = new RealTimeLocationJoinEvent();
			event.userId = userId;
			return event;
		}
	}

	public static class RealTimeLocationQuitEvent {
		public String userId;

		public static RealTimeLocationQuitEvent obtain(String userId) {
			RealTimeLocationQuitEvent event = new RealTimeLocationQuitEvent();
			event.userId = userId;
			return event;
		}
	}

	/** The signed-in member has joined the sharing. */
	public static class RealTimeLocationMySelfJoinEvent {
	}
}
