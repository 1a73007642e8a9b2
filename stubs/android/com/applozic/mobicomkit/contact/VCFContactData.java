// Stands in for the Applozic SDK class VCFContactData.
package com.applozic.mobicomkit.contact;

public class VCFContactData {

    private final String name;

    public VCFContactData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
