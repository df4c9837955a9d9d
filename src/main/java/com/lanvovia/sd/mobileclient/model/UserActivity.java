/*
 * Holds a name and an effect time as strings, with setters and getters named unlike their fields.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 已生效的业务
 */
public class UserActivity {

    /**
     * 业务名称
     */
    private String name;
    /**
     * 生效时间
     */
    private String effectTime;

    public String getEffectTime() {
        return effectTime;
    }

    public String getContent() {
        return name;
    }

    /**
     * setStartTime fills effectTime, and setActName fills the name that getContent returns.
     */
    public void setStartTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setActName(String name) {
        this.name = name;
    }

    /**
     * The printed label is the literal Activity2, not the class name.
     */
    @Override
    public String toString() {
        return "Activity2 [name=" + name + ", effectTime=" + effectTime + "]";
    }

}
