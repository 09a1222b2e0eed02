/*
 * Stand-in for the old Umeng social service's entity: the service descriptor a share ran under.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
