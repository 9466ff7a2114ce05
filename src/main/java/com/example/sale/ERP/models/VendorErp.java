package com.example.sale.ERP.models;

import java.io.Serializable;

/**
 * Cashier imported from the ERP. id holds the employee's matricule, which is also the login name.
 */
public class VendorErp implements Serializable {
    private String id;
    private String name;
    private String password;

    public VendorErp(String id, String name, String password) {
        this.id = id;
        this.name = name;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
