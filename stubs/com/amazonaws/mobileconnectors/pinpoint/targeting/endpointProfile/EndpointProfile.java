/*
 * Stand-in for the push-campaign service's endpoint profile (see PinpointManager here): the
 * endpoint id, its push address and its list attributes.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EndpointProfile {
    private final String applicationId;
    private final String endpointId;
    private final Map<String, List<String>> attributes = new ConcurrentHashMap<>();
    private volatile String address;

    public EndpointProfile(String applicationId, String endpointId) {
        this.applicationId = applicationId;
        this.endpointId = endpointId;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Sets the values of an attribute; null values remove it. */
    public void addAttribute(String name, List<String> values) {
        if (name == null) {
            return;
        }
        if (values == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, new ArrayList<>(values));
        }
    }

    public boolean hasAttribute(String name) {
        return name != null && attributes.containsKey(name);
    }

    /** The stored list itself: changes to it change the profile. */
    public List<String> getAttribute(String name) {
        return name == null ? null : attributes.get(name);
    }

    public Map<String, List<String>> getAllAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "EndpointProfile{applicationId=" + applicationId + ", endpointId=" + endpointId
                + ", address=" + address + ", attributes=" + attributes + "}";
    }
}
