package com.lanvovia.sd.mobileclient.model;

/**
 * 已生效的业务
 */
public class HasBusinessEntity {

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

    public String getName() {
        return name;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints the name and the effect time; unset values appear as "null", and the time is never
     * parsed.
     */
    @Override
    public String toString() {
        return "HasBusinessEntity [name=" + name + ", effectTime=" + effectTime + "]";
    }

}
