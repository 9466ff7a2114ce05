/*
 * Holds one adjustment record tied to a client by both id and name, with an amount, a numeric
 * type, a timestamp and a description. It is Serializable, so whole instances can be passed or
 * stored as objects. The id is set at construction but setId can replace it later, and the payment
 * mode is set separately.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

public class Adjustment implements Serializable{
    private long id;
    private long clientId;
    private String client;
    private double howMuch;
    private int type;
    private Date time;
    private String description;
    /**
     * Not set by the constructor, so it stays 0 until setModePayment is called.
     */
    private int modePayment;

public Adjustment(long id , long clientId, String client, double howMuch, int type, Date time, String description  ) {

    this.id = id;
    this.clientId = clientId;
    this.client = client;
    this.howMuch = howMuch;
    this.type = type;
    this.time = time;
    this.description = description;

}

public int getModePayment() {
    return modePayment;
}

public void setModePayment(int modePayment) {
    this.modePayment = modePayment;
}

public String getClient() {
    return client;
}

public long getClientId() {
    return clientId;
}
public void setId(long id) {
    this.id = id;
}

    public long getId() {
        return id;
    }

    public double getHowMuch() {
        return howMuch;
    }

    public int getType() {
        return type;
    }

    public Date getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }

}
