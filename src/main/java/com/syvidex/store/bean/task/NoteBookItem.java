/*
 * A phone contact with name, phone, grouping letter and invite state; with no Gson annotations and
 * a setter per field, it is filled in by code.
 */
package com.syvidex.store.bean.task;

public class NoteBookItem {

    private String name;
    private String phone;
    private String index;//姓名首字母分组
    private int invited;//1、2-已邀请

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getInvited() {
        return invited;
    }

    /**
     * A new item has invited 0, which is neither invited value.
     */
    public void setInvited(int invited) {
        this.invited = invited;
    }
}
