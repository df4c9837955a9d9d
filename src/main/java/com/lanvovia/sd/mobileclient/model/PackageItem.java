package com.lanvovia.sd.mobileclient.model;

/**
 * Adds a name and a limit to the inherited FlowUsage figures; PackageGroup collects instances through
 * addPackage.
 */
public class PackageItem extends FlowUsage {
    private String name;
    private String limit;

    public String getUsedDesc() {
        return limit;
    }

    public void setUseableDate(String limit) {
        this.limit = limit;
    }

    public String getCode() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
