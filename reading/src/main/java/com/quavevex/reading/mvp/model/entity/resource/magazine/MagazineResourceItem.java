/*
 * One column of an issue: its name and the SimpleResourceItem entries under it. The presenter
 * copies the column name onto each entry when it flattens an issue.
 */
package com.quavevex.reading.mvp.model.entity.resource.magazine;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.io.Serializable;
import java.util.List;

public class MagazineResourceItem implements Serializable {
    /**
     * A fixed value keeps serialized instances readable between builds while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 8970092341623138695L;
    private String column;
    private List<SimpleResourceItem> resources;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public List<SimpleResourceItem> getResources() {
        return resources;
    }

    public void setResources(List<SimpleResourceItem> resources) {
        this.resources = resources;
    }
}
