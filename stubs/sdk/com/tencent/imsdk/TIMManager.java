// Stand-in for Tencent IM's TIMManager (the IM service can't be had here): groups and members in memory, messages delivered to listeners in this process; only what the app's IMMessageMgr calls.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One instance per signed-in user. Groups live for the life of the process; joining a group not
 * known here opens it (it was made elsewhere). The user signature is not checked. Every answer and
 * listener call is posted on the main looper.
 */
public class TIMManager {
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_NOT_IN_GROUP = 10007;
    private static final int ERR_GROUP_NOT_FOUND = 10010;
    private static final int ERR_GROUP_ID_IN_USE = 10025;

    /**
     * Group id to members; every access holds this lock.
     */
    private static final Map<String, Set<TIMManager>> GROUPS = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile TIMMessageListener mListener;
    /**
     * The signed-in user (null when signed out) and its profile; guarded by GROUPS.
     */
    private String mIdentifier;
    private String mNickName;
    private String mFaceUrl;

    public void setMessageListener(TIMMessageListener listener) {
        mListener = listener;
    }

    /**
     * Signs in; a different user than before first leaves the earlier user's groups.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(identifier)) {
            answer(callback, ERR_NOT_LOGGED_IN, "userId is empty");
            return;
        }
        synchronized (GROUPS) {
            if (!identifier.equals(mIdentifier)) {
                leaveAll();
            }
            mIdentifier = identifier;
        }
        answer(callback, 0, null);
    }

    /**
     * Leaves every group and signs out.
     */
    public void logout() {
        synchronized (GROUPS) {
            leaveAll();
            mIdentifier = null;
        }
    }

    /**
     * The nickname and avatar that go with this user's later messages and events.
     */
    public void setSelfProfile(String nickName, String faceUrl) {
        synchronized (GROUPS) {
            mNickName = nickName;
            mFaceUrl = faceUrl;
        }
    }

    /**
     * If the id is taken the answer is ERR_GROUP_ID_IN_USE, but the creator is a member either way
     * (a resumed room re-creates its group). groupType and groupName are not used.
     */
    public void createGroup(String groupType, String groupId, String groupName, TIMCallBack callback) {
        int code;
        synchronized (GROUPS) {
            if (mIdentifier == null) {
                code = ERR_NOT_LOGGED_IN;
            } else {
                code = GROUPS.containsKey(groupId) ? ERR_GROUP_ID_IN_USE : 0;
                enter(groupId);
            }
        }
        answer(callback, code, code == ERR_NOT_LOGGED_IN ? "not logged in" : "group id has been used");
    }

    /**
     * Removes the group; its other members get onGroupDestroyed.
     */
    public void deleteGroup(String groupId, TIMCallBack callback) {
        synchronized (GROUPS) {
            Set<TIMManager> members = GROUPS.remove(groupId);
            if (members == null) {
                answer(callback, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (TIMManager member : members) {
                if (member != this) {
                    member.deliver(listener -> listener.onGroupDestroyed(groupId));
                }
            }
        }
        answer(callback, 0, null);
    }

    public void joinGroup(String groupId, TIMCallBack callback) {
        synchronized (GROUPS) {
            if (mIdentifier == null) {
                answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            enter(groupId);
        }
        answer(callback, 0, null);
    }

    /**
     * Quitting a group this user is not in succeeds too.
     */
    public void quitGroup(String groupId, TIMCallBack callback) {
        synchronized (GROUPS) {
            leave(groupId);
        }
        answer(callback, 0, null);
    }

    public void sendGroupTextMessage(String groupId, String text, TIMCallBack callback) {
        send(groupId, text, true, callback);
    }

    public void sendGroupCustomMessage(String groupId, String data, TIMCallBack callback) {
        send(groupId, data, false, callback);
    }

    private void send(String groupId, String content, boolean text, TIMCallBack callback) {
        synchronized (GROUPS) {
            Set<TIMManager> members = GROUPS.get(groupId);
            if (mIdentifier == null || members == null || !members.contains(this)) {
                answer(callback, ERR_NOT_IN_GROUP, "not in a group");
                return;
            }
            TIMUserProfile sender = profile();
            for (TIMManager member : members) {
                if (member != this) {
                    member.deliver(listener -> {
                        if (text) {
                            listener.onGroupTextMessage(groupId, sender, content);
                        } else {
                            listener.onGroupCustomMessage(groupId, sender, content);
                        }
                    });
                }
            }
        }
        answer(callback, 0, null);
    }

    // The helpers below are called with the GROUPS lock held.

    /**
     * Joins the group, opening it if needed, and tells the other members.
     */
    private void enter(String groupId) {
        Set<TIMManager> members = GROUPS.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            GROUPS.put(groupId, members);
        }
        if (members.add(this)) {
            TIMUserProfile self = profile();
            for (TIMManager member : members) {
                if (member != this) {
                    member.deliver(listener -> listener.onGroupMemberEnter(groupId, self));
                }
            }
        }
    }

    /**
     * Leaves the group, if a member, and tells the remaining members.
     */
    private void leave(String groupId) {
        Set<TIMManager> members = GROUPS.get(groupId);
        if (members != null && members.remove(this)) {
            TIMUserProfile self = profile();
            for (TIMManager member : members) {
                member.deliver(listener -> listener.onGroupMemberExit(groupId, self));
            }
        }
    }

    private void leaveAll() {
        for (String groupId : GROUPS.keySet()) {
            leave(groupId);
        }
    }

    private TIMUserProfile profile() {
        TIMUserProfile profile = new TIMUserProfile();
        profile.setIdentifier(mIdentifier);
        profile.setNickName(mNickName);
        profile.setFaceUrl(mFaceUrl);
        return profile;
    }

    private interface Delivery {
        void deliver(TIMMessageListener listener);
    }

    /**
     * Delivers an event to this user's listener, if it still has one when the event runs.
     */
    private void deliver(Delivery delivery) {
        mHandler.post(() -> {
            TIMMessageListener listener = mListener;
            if (listener != null) {
                delivery.deliver(listener);
            }
        });
    }

    /**
     * Posts code 0 as onSuccess, any other code as onError(code, desc).
     */
    private void answer(TIMCallBack callback, int code, String desc) {
        if (callback == null) {
            return;
        }
        mHandler.post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, desc);
            }
        });
    }
}
