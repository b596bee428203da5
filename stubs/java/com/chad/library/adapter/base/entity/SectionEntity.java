// Stand-in for BaseRecyclerViewAdapterHelper 2.x SectionEntity: own minimal code, written from this app's calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** Either a section header (isHeader, header) or an item wrapping t. */
public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
