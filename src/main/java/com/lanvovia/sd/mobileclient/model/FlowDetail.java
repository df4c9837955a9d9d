package com.lanvovia.sd.mobileclient.model;

/**
 * Adds a name and a limit to the inherited Flow figures; FlowGroup collects instances through
 * addFlowDetail.
 */
public class FlowDetail extends Flow {
    private String name;
    private String limit;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
