package com.lanvovia.sd.mobileclient.model;

import java.util.ArrayList;
import java.util.List;

public class FlowGroup extends Flow {

    /**
     * Used twice: flowType defaults to 2, and hasMore is true only for more than 2 details, for
     * example 3.
     */
    private static final int DEFALUT_MORE_VALUE = 2;
    private List<FlowDetail> flowDetails;
    private String flowTypeName;
    private int flowType = DEFALUT_MORE_VALUE;

    /**
     * The list is created on the first add, so getFlowDetails returns null before then. Null
     * details are accepted.
     */
    public void addFlowDetail(FlowDetail detail) {
        if (flowDetails == null) {
            flowDetails = new ArrayList<FlowDetail>();
        }
        flowDetails.add(detail);
    }

    public List<FlowDetail> getFlowDetails() {
        return flowDetails;
    }

    public int getFlowType() {
        return flowType;
    }

    public String getFlowTypeName() {
        return flowTypeName;
    }

    public boolean hasMore() {
        return flowDetails != null && flowDetails.size() > DEFALUT_MORE_VALUE;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public FlowGroup setFlowType(int flowType) {
        this.flowType = flowType;
        return this;
    }

    public FlowGroup setFlowTypeName(String flowTypeName) {
        this.flowTypeName = flowTypeName;
        return this;
    }


}
