package com.example.sale.models;

import java.io.Serializable;

/**
 * A suffix that a barcode scanner appends to what it reads.
 */
public class ScannerChariot implements Serializable {

    private long id;
    private String value;

    /**
     * id stays 0 until setId.
     */
    public ScannerChariot(String value) {
        this.value = value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
