/*
 * Groups flow usage by type for one scene: addFlow keys each FlowUsage by an int type in a lazily
 * created HashMap, and getFlow looks one up. The constants give the type codes 1 to 6, and the
 * scene's own type and four strings sit beside the map.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.HashMap;
import java.util.Map;

public class FlowScence {

    public static final int type_DQ=1;
    public static final int type_DX=4;
    public static final int type_GN=2;
    public static final int type_SN=3;
    public static final int type_XS=5;
    public static final int TYPE_SX=6;


    /**
     * Each static getter returns the matching constant; TYPE_SX has no getter here.
     */
    public static int getTypeDq() {
        return type_DQ;
    }

    public static int getTypeDx() {
        return type_DX;
    }

    public static int getTypeGn() {
        return type_GN;
    }

    public static int getTypeSn() {
        return type_SN;
    }

    public static int getTypeXs() {
        return type_XS;
    }



    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public String getJjsr() {
        return jjsr;
    }

    public void setJjsr(String jjsr) {
        this.jjsr = jjsr;
    }

    public String getJr() {
        return jr;
    }

    public void setJr(String jr) {
        this.jr = jr;
    }

    public String getTaocaowai() {
        return taocaowai;
    }

    public void setTaocaowai(String taocaowai) {
        this.taocaowai = taocaowai;
    }

    /**
     * Set only through setType; addFlow does not change it.
     */
    private int type;

    private Map<Integer, FlowUsage> flows;

    private String jjsr;
    private String taocaowai;
    private String dy;
    private String jr;

    /**
     * The map is created on the first add; adding the same type again replaces the earlier FlowUsage.
     */
    public void addFlow(int type,FlowUsage flow){
        if (flows==null)
            flows=new HashMap<Integer, FlowUsage>();

        flows.put(type, flow);
    }

    public FlowUsage getFlow(int type){

        // Returns null both when nothing has been added yet and when the type has no entry, e.g.
        // getFlow(2) before any addFlow(2, ...).
        return flows!=null?flows.get(type):null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
