/*
 * Wraps a TIMManager as one IM session for the live room: initialize logs in, createGroup or
 * joinGroup sets the current group, sendGroupTextMessage posts to it, and quitGroup, destroyGroup
 * or unInitialize clear it. mGroupId is the only group state and changes only in switchGroup,
 * forgetGroup and unInitialize. SDK events come in through the TIMMessageListener methods and go
 * out to a single IMMessageListener as plain ids and names. Results of group calls reach the
 * caller's Callback through pass.
 */
package com.syvidex.store.liveroom.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;

/**
 * Live-room group messaging on the IM SDK: one signed-in user, in one group at a time. A message
 * sent to the group reaches the other members, never the sender's own listener. Every answer and
 * delivery arrives on the main looper.
 */
public class IMMessageMgr implements TIMMessageListener {

    private final TIMManager mTIMManager = new TIMManager();
    private IMMessageListener mListener;
    /**
     * The group messages go to: the last one created or joined, until it is quit or destroyed.
     */
    private String mGroupId;

    public IMMessageMgr(Context context) {
        mTIMManager.setMessageListener(this);
    }

    public void setIMMessageListener(IMMessageListener listener) {
        mListener = listener;
    }

    /**
     * Logs in; on success the caller's callback runs first, then the listener's onConnected.
     */
    public void initialize(String userId, String userSig, int appId, Callback callback) {
        mTIMManager.login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                // Read once into a local so the null check and the call use the same listener even
                // if unInitialize clears the field in between.
                IMMessageListener listener = mListener;
                if (listener != null) {
                    listener.onConnected();
                }
            }
        });
    }

    public void setSelfProfile(String nickName, String avatarUrl) {
        mTIMManager.setSelfProfile(nickName, avatarUrl);
    }

    /**
     * Answers error 10025 when the group id is in use; the creator is then a member all the same.
     */
    public void createGroup(String groupId, String groupType, String groupName, Callback callback) {
        // mGroupId switches before the SDK answers, so it names the new group even if creation
        // fails; on success the callback gets groupId as args[0].
        switchGroup(groupId);
        mTIMManager.createGroup(groupType, groupId, groupName, pass(callback, groupId));
    }

    public void destroyGroup(String groupId, Callback callback) {
        // Cleared before the request, so later sends stop targeting this group whether or not the
        // delete succeeds; an id other than the current group leaves mGroupId as is.
        forgetGroup(groupId);
        mTIMManager.deleteGroup(groupId, pass(callback));
    }

    public void joinGroup(String groupId, Callback callback) {
        switchGroup(groupId);
        mTIMManager.joinGroup(groupId, pass(callback));
    }

    public void quitGroup(String groupId, Callback callback) {
        forgetGroup(groupId);
        mTIMManager.quitGroup(groupId, pass(callback));
    }

    /**
     * Sends to the current group. userName and headPic are not sent: the other members get the
     * sender's profile (setSelfProfile) in their place.
     */
    public void sendGroupTextMessage(String userName, String headPic, String text, Callback callback) {
        // Needs a prior createGroup or joinGroup; after a quit, destroy or unInitialize, mGroupId
        // is null and is passed on unchanged.
        mTIMManager.sendGroupTextMessage(mGroupId, text, pass(callback));
    }

    public void unInitialize() {
        // Clearing mListener here means events arriving after logout find no listener and are
        // dropped.
        mTIMManager.logout();
        mGroupId = null;
        mListener = null;
    }

    /**
     * Leaves the previous group, if any, before a create or join.
     */
    private void switchGroup(String groupId) {
        // Example: in "a", joining "b" quits "a" and sets "b"; joining "a" again while in "a"
        // quits nothing. With no current group nothing is quit. The quit passes no callback, so
        // its outcome reaches no caller.
        if (mGroupId != null && !mGroupId.equals(groupId)) {
            mTIMManager.quitGroup(mGroupId, null);
        }
        mGroupId = groupId;
    }

    private void forgetGroup(String groupId) {
        // TextUtils.equals accepts nulls; an id that is not the current group leaves mGroupId
        // unchanged, so quitting an old group cannot clear the new one.
        if (TextUtils.equals(groupId, mGroupId)) {
            mGroupId = null;
        }
    }

    /**
     * Adapts a Callback to the SDK callback, allowing a null callback; args are captured now and
     * handed to onSuccess later, an empty array when none are given.
     */
    private static TIMCallBack pass(Callback callback, Object... args) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(args);
                }
            }
        };
    }

    // TIMMessageListener

    @Override
    public void onGroupTextMessage(String groupId, TIMUserProfile sender, String text) {
        IMMessageListener listener = mListener;
        if (listener != null) {
            listener.onGroupTextMessage(groupId, sender.getIdentifier(), sender.getNickName(), sender.getFaceUrl(), text);
        }
    }

    @Override
    public void onGroupCustomMessage(String groupId, TIMUserProfile sender, String data) {
        IMMessageListener listener = mListener;
        if (listener != null) {
            listener.onGroupCustomMessage(groupId, sender.getIdentifier(), data);
        }
    }

    @Override
    public void onGroupMemberEnter(String groupId, TIMUserProfile member) {
        IMMessageListener listener = mListener;
        if (listener != null) {
            // The listener takes lists, so listOf wraps the single member in a one-element list.
            listener.onGroupMemberEnter(groupId, listOf(member));
        }
    }

    @Override
    public void onGroupMemberExit(String groupId, TIMUserProfile member) {
        IMMessageListener listener = mListener;
        if (listener != null) {
            listener.onGroupMemberExit(groupId, listOf(member));
        }
    }

    @Override
    public void onGroupDestroyed(String groupId) {
        // Forgets the group before notifying, so a listener reacting to this event already sees no
        // current group when the destroyed one was current.
        forgetGroup(groupId);
        IMMessageListener listener = mListener;
        if (listener != null) {
            listener.onGroupDestroyed(groupId);
        }
    }

    private static ArrayList<TIMUserProfile> listOf(TIMUserProfile user) {
        ArrayList<TIMUserProfile> users = new ArrayList<>();
        users.add(user);
        return users;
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
