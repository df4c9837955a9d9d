package com.lanvovia.sd.mobileclient.model;

import java.util.List;

/**
 * Repeats the FlowScence type codes with the same values; keep both in step if one changes.
 */
public class FlowScenceAll {
    public static final int type_DQ=1;
    public static final int type_DX=4;
    public static final int type_GN=2;
    public static final int type_SN=3;
    public static final int type_XS=5;
    public static final int TYPE_SX=6;
    private List<Flow> lflow;
    public void addFlow(int type,List<Flow> list){

    }

    public List<Flow> getLflow() {
        return lflow;
    }

    public void setLflow(List<Flow> lflow) {
        this.lflow = lflow;
    }

}
