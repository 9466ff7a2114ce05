package com.example.sale.models;

import java.io.Serializable;
import java.util.List;

/**
 * A sale being prepared: a client with its lines under a text label. Not stored in the database.
 */
public class Ticket implements Serializable {
    private String text;
    private double sum;
    private boolean isSelected;
    private List<SaleLine> saleLines;
    private Client client;

    /**
     * sum is not set here and stays 0 until setSum. The list reference is stored as given.
     */
    public Ticket(String text, Client client, List<SaleLine> saleLines, boolean isSelected) {
        this.text = text;
        this.isSelected = isSelected;
        this.saleLines = saleLines;
        this.client = client;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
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

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this ticket.
     */
    public List<SaleLine> getSaleLines() {
        return saleLines;
    }
}
