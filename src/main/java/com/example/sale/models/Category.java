/*
 * A serializable category made of a name fixed at construction and a numeric id that callers
 * assign afterwards through setId; there is no setter for the name.
 */
package com.example.sale.models;

import java.io.Serializable;

public class Category implements Serializable {

    private long id;
    private String name;

    /**
     * id stays 0 until setId.
     */
    public Category(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
