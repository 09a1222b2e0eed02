/*
 * Wraps a list of MembershipCard entries under the field name services.
 */
package com.galleza.hulu.entity.pay;

import java.util.List;

public class Services {

    private List<MembershipCard> services;

    public List<MembershipCard> getServices() {
        return services;
    }

    public void setServices(List<MembershipCard> services) {
        this.services = services;
    }
}
