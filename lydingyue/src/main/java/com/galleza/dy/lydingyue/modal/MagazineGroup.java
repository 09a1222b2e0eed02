/*
 * Holds one named group of magazines: an ID and a display name paired with the list of
 * TakeMagazine entries it contains, each of which carries its own TakeArticle list.
 */
package com.galleza.dy.lydingyue.modal;

import java.util.List;

public class MagazineGroup {
    private String GroupID;
    private String GroupName;
    private List<TakeMagazine> ResourceList;

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public List<TakeMagazine> getResourceList() {
        return ResourceList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getResourceList.
     */
    public void setResourceList(List<TakeMagazine> resourceList) {
        ResourceList = resourceList;
    }
}
