/*
 * Records whether one vendor is authorized for one role id, linking the two by id. Apart from the
 * id, the authorization flag is the only field that can change after construction, through
 * setAuthorized.
 */
package com.example.sale.models;

import java.io.Serializable;

public class VendorRole implements Serializable {

    private long id;
    private long vendorId;
    private long roleId ;
    private boolean isAuthorized;

    public VendorRole(long vendorId ,long roleId , boolean isAuthorized){
        this.vendorId=vendorId;
        this.roleId=roleId;
        this.isAuthorized=isAuthorized;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public long getId() {
        return id;
    }

    public long getVendorId() {
        return vendorId;
    }

    public long getRoleId() {
        return roleId;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }
}
