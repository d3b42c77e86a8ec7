package com.syvidex.store.liveroom.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live-room group messaging. Groups live in this process: a message sent to a group reaches the
 * listeners of the other members that joined it here, never the sender's own listener. Every
 * answer and delivery is posted to the main looper, like an answer from the IM service.
 */
public class IMMessageMgr {

    /**
     * Group id already in use; LiveRoom treats it as a successful create.
     */
    private static final int ERR_GROUP_ID_IN_USE = 10025;
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_NOT_IN_GROUP = 10007;
    private static final int ERR_GROUP_NOT_FOUND = 10010;

    /**
     * Group id → members, shared by every manager of this process.
     */
    private static final Map<String, List<IMMessageMgr>> sGroups = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IMMessageListener mListener;
    private String mUserId;
    private String mNickName;
    private String mFaceUrl;
    private String mGroupId;

    public IMMessageMgr(Context context) {
    }

    public void setIMMessageListener(IMMessageListener listener) {
        mListener = listener;
    }

    public void initialize(String userId, String userSig, int appId, Callback callback) {
        if (TextUtils.isEmpty(userId)) {
            error(callback, ERR_NOT_LOGGED_IN, "userId is empty");
            return;
        }
        mUserId = userId;
        success(callback);
        mHandler.post(() -> {
            IMMessageListener listener = mListener;
            if (listener != null && mUserId != null) {
                listener.onConnected();
            }
        });
    }

    public void setSelfProfile(String nickName, String avatarUrl) {
        mNickName = nickName;
        mFaceUrl = avatarUrl;
    }

    public void createGroup(String groupId, String groupType, String groupName, Callback callback) {
        if (mUserId == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        boolean exists;
        synchronized (sGroups) {
            exists = sGroups.containsKey(groupId);
            if (!exists) {
                sGroups.put(groupId, new ArrayList<>());
            }
            // The creator is a member either way (a resumed room re-creates its group).
            add(groupId);
        }
        if (exists) {
            error(callback, ERR_GROUP_ID_IN_USE, "group id has been used");
        } else {
            success(callback, groupId);
        }
    }

    public void destroyGroup(String groupId, Callback callback) {
        List<IMMessageMgr> others = new ArrayList<>();
        synchronized (sGroups) {
            List<IMMessageMgr> members = sGroups.remove(groupId);
            if (members == null) {
                error(callback, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (IMMessageMgr member : members) {
                member.mGroupId = null;
                if (member != this) {
                    others.add(member);
                }
            }
        }
        for (IMMessageMgr member : others) {
            member.post(listener -> listener.onGroupDestroyed(groupId));
        }
        success(callback);
    }

    public void joinGroup(String groupId, Callback callback) {
        if (mUserId == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (sGroups) {
            // A live group created elsewhere is not known to this process; joining opens it here.
            if (!sGroups.containsKey(groupId)) {
                sGroups.put(groupId, new ArrayList<>());
            }
            add(groupId);
        }
        success(callback);
    }

    public void quitGroup(String groupId, Callback callback) {
        // Quitting a group this manager is not in (e.g. one left over from an earlier run) succeeds.
        synchronized (sGroups) {
            remove(groupId);
        }
        success(callback);
    }

    public void sendGroupTextMessage(String userName, String headPic, String text, Callback callback) {
        String groupId = mGroupId;
        if (mUserId == null || groupId == null) {
            error(callback, ERR_NOT_IN_GROUP, "not in a group");
            return;
        }
        final String senderId = mUserId;
        for (IMMessageMgr member : othersOf(groupId)) {
            member.post(listener -> listener.onGroupTextMessage(groupId, senderId, userName, headPic, text));
        }
        success(callback);
    }

    public void unInitialize() {
        synchronized (sGroups) {
            if (mGroupId != null) {
                remove(mGroupId);
            }
        }
        mUserId = null;
        mListener = null;
    }

    /**
     * Joins the group (leaving the previous one) and tells the other members. Caller holds sGroups.
     */
    private void add(String groupId) {
        List<IMMessageMgr> members = sGroups.get(groupId);
        if (members.contains(this)) {
            mGroupId = groupId;
            return;
        }
        if (mGroupId != null && !mGroupId.equals(groupId)) {
            remove(mGroupId);
        }
        members.add(this);
        mGroupId = groupId;
        ArrayList<TIMUserProfile> users = selfProfileList();
        for (IMMessageMgr member : members) {
            if (member != this) {
                member.post(listener -> listener.onGroupMemberEnter(groupId, users));
            }
        }
    }

    /**
     * Leaves the group and tells the remaining members. Caller holds sGroups.
     */
    private void remove(String groupId) {
        if (groupId == null) {
            return;
        }
        List<IMMessageMgr> members = sGroups.get(groupId);
        if (groupId.equals(mGroupId)) {
            mGroupId = null;
        }
        if (members == null || !members.remove(this)) {
            return;
        }
        ArrayList<TIMUserProfile> users = selfProfileList();
        for (IMMessageMgr member : members) {
            member.post(listener -> listener.onGroupMemberExit(groupId, users));
        }
    }

    private List<IMMessageMgr> othersOf(String groupId) {
        List<IMMessageMgr> others = new ArrayList<>();
        synchronized (sGroups) {
            List<IMMessageMgr> members = sGroups.get(groupId);
            if (members != null) {
                for (IMMessageMgr member : members) {
                    if (member != this) {
                        others.add(member);
                    }
                }
            }
        }
        return others;
    }

    private ArrayList<TIMUserProfile> selfProfileList() {
        TIMUserProfile profile = new TIMUserProfile();
        profile.setIdentifier(mUserId);
        profile.setNickName(mNickName);
        profile.setFaceUrl(mFaceUrl);
        ArrayList<TIMUserProfile> users = new ArrayList<>();
        users.add(profile);
        return users;
    }

    /**
     * Delivers an event to this manager's listener, if it still has one when the event runs.
     */
    private void post(Delivery delivery) {
        mHandler.post(() -> {
            IMMessageListener listener = mListener;
            if (listener != null) {
                delivery.deliver(listener);
            }
        });
    }

    private void success(Callback callback, Object... args) {
        if (callback != null) {
            mHandler.post(() -> callback.onSuccess(args));
        }
    }

    private void error(Callback callback, int code, String errInfo) {
        if (callback != null) {
            mHandler.post(() -> callback.onError(code, errInfo));
        }
    }

    private interface Delivery {
        void deliver(IMMessageListener listener);
    }

    public interface Callback {
        void onError(int code, String errInfo);

        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onConnected();

        void onDisconnected();

        void onGroupTextMessage(String groupId, String senderId, String userName, String headPic, String message);

        void onGroupCustomMessage(String groupId, String senderId, String message);

        void onGroupMemberEnter(String groupId, ArrayList<TIMUserProfile> users);

        void onGroupMemberExit(String groupId, ArrayList<TIMUserProfile> users);

        void onGroupDestroyed(String groupId);

        void onC2CCustomMessage(String senderId, String actionType, String params);

        void onForceOffline();

        void onDebugLog(String log);
    }
}
