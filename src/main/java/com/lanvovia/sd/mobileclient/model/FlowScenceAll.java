/*
 * Carries a list of FlowUsage, set and read whole through setLflow and getLflow, beside the same
 * six type codes FlowScence declares.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.List;

public class FlowScenceAll {
    public static final int type_DQ=1;
    public static final int type_DX=4;
    public static final int type_GN=2;
    public static final int type_SN=3;
    public static final int type_XS=5;
    public static final int TYPE_SX=6;
    /**
     * Null until setLflow is called.
     */
    private List<FlowUsage> lflow;
    public void addFlow(int type,List<FlowUsage> list){

    }

    public List<FlowUsage> getLflow() {
        return lflow;
    }

    public void setLflow(List<FlowUsage> lflow) {
        this.lflow = lflow;
    }

}
