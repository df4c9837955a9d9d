/*
 * Holds total, used and remain flow figures as floats for a flow warning; each setter stores its
 * value independently, so nothing keeps remain equal to total minus used.
 */
package com.lanvovia.sd.mobileclient.model;

public class FlowWarn {

    private float totalFlow;
    private float usedFlow;
    private float remainFlow;

    public float getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(float totalFlow) {
        this.totalFlow = totalFlow;
    }

    public float getUsedFlow() {
        return usedFlow;
    }

    public void setUsedFlow(float usedFlow) {
        this.usedFlow = usedFlow;
    }

    public float getRemainFlow() {
        return remainFlow;
    }

    public void setRemainFlow(float remainFlow) {
        this.remainFlow = remainFlow;
    }


}
