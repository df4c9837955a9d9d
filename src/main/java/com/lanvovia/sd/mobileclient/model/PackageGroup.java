/*
 * Holds a titled group of PackageItem entries on top of the FlowUsage figures. The item list is
 * built lazily by addPackage, and the chained setters allow one-line setup.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.ArrayList;
import java.util.List;

public class PackageGroup extends FlowUsage {

    /**
     * Serves both as the default code and as the item count that hasMore must exceed.
     */
    private static final int DEFALUT_MORE_VALUE = 2;
    private List<PackageItem> flowDetails;
    private String flowTypeName;
    /**
     * 2 until setCode is called.
     */
    private int flowType = DEFALUT_MORE_VALUE;
    private String subtitle;

    /**
     * The list is created on the first add, so getPackages returns null before then. Null
     * details are accepted.
     */
    public void addPackage(PackageItem detail) {
        if (flowDetails == null) {
            flowDetails = new ArrayList<PackageItem>();
        }
        flowDetails.add(detail);
    }

    public List<PackageItem> getPackages() {
        return flowDetails;
    }

    public int getCode() {
        return flowType;
    }

    public String getTitle() {
        return flowTypeName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Three items give true, two give false, and a list never created gives false instead of
     * throwing.
     */
    public boolean hasMore() {
        return flowDetails != null && flowDetails.size() > DEFALUT_MORE_VALUE;
    }

    /**
     * Returns this, so new PackageGroup().setCode(1).setTitle("t") sets both fields in one
     * expression.
     */
    public PackageGroup setCode(int flowType) {
        this.flowType = flowType;
        return this;
    }

    public PackageGroup setTitle(String flowTypeName) {
        this.flowTypeName = flowTypeName;
        return this;
    }


}
