/*
 * A serializable store with a code and a name fixed at construction, and an id set afterwards
 * through setId.
 */
package com.example.sale.models;

import java.io.Serializable;

public class Store implements Serializable {

    private long id;
    /**
     * getCodeBar returns it, and neither it nor name has a setter.
     */
    private String codeBar;
    private String name;

    /**
     * The code is kept as codeBar. id stays 0 until setId.
     */
    public Store(String codeBar, String name) {
        this.codeBar = codeBar;
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getCodeBar() {
        return codeBar;
    }

    public String getName() {
        return name;
    }
}
