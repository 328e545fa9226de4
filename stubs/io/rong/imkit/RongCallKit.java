package io.rong.imkit;

/**
 * Stand-in for the chat service's call kit (RongCloud CallKit). Audio and video calls are a host
 * that can't be had here: it only keeps the group members provider that a group call would ask.
 */
public class RongCallKit {
	private static RongIM.IGroupMembersProvider groupMemberProvider;

	public static void setGroupMemberProvider(RongIM.IGroupMembersProvider provider) {
		groupMemberProvider = provider;
	}
}
