/*
 * Groups the live-room callback types. There are one-shot success and error callbacks, and a base
 * listener for room-level events such as forced logout, incoming messages and group dissolution.
 * Two extensions of that listener cover the streaming side and the playback side.
 * SimplePlayListener gives every playback method an empty body, so a caller can subclass it and
 * override only the events it needs.
 */
package com.syvidex.store.liveroom;

public interface Callbacks {

    interface CommonSuccessCallback {
        void onSuccess();
    }

    interface CommonErrorCallback {
        void onError(int code, String errorMsg);
    }

    interface OnLiveRoomListener {

        /**
         * 被踢下线回调
         */
        void onForceOffline();

        /**
         * 收到新消息
         */
        void onReceiveMessage(String message);

        /**
         * 群被解散回调
         */
        void onGroupDestroyed(String groupId);
    }

    interface OnLiveRoomPushListener extends OnLiveRoomListener {

        /**
         * 推流失败
         */
        void onPushError(int code, String errorMsg);

        /**
         * 网络状态不佳
         */
        void onPushNetBusy();
    }

    /**
     * Combines live-stream playback events with recorded-video events such as loading, total
     * duration and progress. Implementers must also handle the three base events.
     */
    interface OnLiveRoomPlayListener extends OnLiveRoomListener {

        void onLivePlayError(int code, String errorInfo);

        void onLiveStartPlay();

        void onVideoLoading();

        void onVideoLoadingEnd();

        void onVideoStartPlay();

        void onVideoPlayEnd();

        void onVideoTotalDuration(int totalDuration);

        void onVideoProgress(int playableProgress, int progress);

        void onVideoPlayError(int code, String errorMsg);
    }

    /**
     * Subclasses need not call super, since every method here does nothing.
     */
    class SimplePlayListener implements OnLiveRoomPlayListener {

        @Override
        public void onForceOffline() {

        }

        @Override
        public void onReceiveMessage(String message) {

        }

        @Override
        public void onGroupDestroyed(String groupId) {

        }

        @Override
        public void onLivePlayError(int code, String errorInfo) {

        }

        @Override
        public void onLiveStartPlay() {

        }

        @Override
        public void onVideoLoading() {

        }

        @Override
        public void onVideoLoadingEnd() {

        }

        @Override
        public void onVideoStartPlay() {

        }

        @Override
        public void onVideoPlayEnd() {

        }

        @Override
        public void onVideoTotalDuration(int totalDuration) {

        }

        @Override
        public void onVideoProgress(int playableProgress, int progress) {

        }

        @Override
        public void onVideoPlayError(int code, String errorMsg) {

        }
    }

}
