/*
 * Serializable client record with a string id, a barcode, a name, contact details and a balance
 * (solde), all fixed at construction.
 */
package com.example.sale.ERP.models;

import java.io.Serializable;

public class ClientERP implements Serializable {
    private String id;
    private String codeBar;
    private String name;
    private String phone;
    private String address;
    /**
     * There is no setter, so a changed balance needs a new ClientERP object.
     */
    private double solde;

    public ClientERP(String id, String codeBar, String name, String phone, String address, double solde) {
        this.id = id;
        this.codeBar = codeBar;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.solde = solde;
    }

    public String getId() {
        return id;
    }

    public String getCodeBar() {
        return codeBar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public double getSolde() {
        return solde;
    }
}
