/*
 * Pairs a type string with the member it refers to, the nested member object being parsed into an
 * InviteMember.
 */
package com.syvidex.store.bean.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteTotal implements Serializable {

    private String type;
    @SerializedName("member")
    private InviteMember inviteMember;

    public String getType() {
        return type;
    }

    public InviteMember getInviteMember() {
        return inviteMember;
    }
}
