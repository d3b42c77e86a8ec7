// Stand-in for Tencent IM's TIMUserProfile (the IM service can't be had here): groups and members in memory, messages delivered to listeners in this process; only what the app's IMMessageMgr calls.
package com.tencent.imsdk;

public class TIMUserProfile {
    private String identifier;
    private String nickName;
    private String faceUrl;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
