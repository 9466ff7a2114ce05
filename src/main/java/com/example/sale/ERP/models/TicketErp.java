/*
 * Serializable ticket holding a label text, a client, its sale lines, a selected flag and a total.
 */
package com.example.sale.ERP.models;

import java.io.Serializable;
import java.util.List;

public class TicketErp implements Serializable {
    private String text;
    /**
     * The constructor doesn't set it and nothing here computes it from saleLines, so it stays 0
     * until setSum is called.
     */
    private double sum;
    private boolean isSelected;
    /**
     * The constructor stores the given list as is and getSaleLines returns that same object, so
     * the caller and the ticket share one list.
     */
    private List<SaleLineErp> saleLines;
    private ClientERP client;

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public TicketErp(String text, ClientERP client, List<SaleLineErp> saleLines, boolean isSelected) {
        this.text = text;
        this.isSelected = isSelected;
        this.saleLines = saleLines;
        this.client = client;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public ClientERP getClient() {
        return client;
    }

    public void setClient(ClientERP client) {
        this.client = client;
    }

    public List<SaleLineErp> getSaleLines() {
        return saleLines;
    }
}
