// Stand-in for Tencent IM's TIMMessageListener (the IM service can't be had here): groups and members in memory, messages delivered to listeners in this process; only what the app's IMMessageMgr calls.
package com.tencent.imsdk;

/**
 * What TIMManager delivers to a signed-in user, always on the main looper. The sender never gets
 * its own messages or events.
 */
public interface TIMMessageListener {
    void onGroupTextMessage(String groupId, TIMUserProfile sender, String text);

    void onGroupCustomMessage(String groupId, TIMUserProfile sender, String data);

    void onGroupMemberEnter(String groupId, TIMUserProfile member);

    void onGroupMemberExit(String groupId, TIMUserProfile member);

    /**
     * A member deleted the group; this user is no longer in it.
     */
    void onGroupDestroyed(String groupId);
}
