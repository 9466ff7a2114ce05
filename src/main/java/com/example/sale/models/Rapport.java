/*
 * Carries six precomputed totals as doubles, set once in the constructor and read through getters.
 * It computes nothing and, unlike most models here, is not Serializable.
 */
package com.example.sale.models;

public class Rapport {

    /**
     * The constructor takes its arguments in this declaration order. Since all six are doubles, a
     * swapped argument would not be caught by the compiler.
     */
    private double charges, sales, adjustments, returns, salesPayed, salesNotPayed;
    public Rapport(double charges, double sales, double adjustments, double returns, double salesPayed, double salesNotPayed){
        this.charges=charges;
        this.sales=sales;
        this.adjustments=adjustments;
        this.returns=returns;
        this.salesPayed=salesPayed;
        this.salesNotPayed=salesNotPayed;
    }

    public double getCharges() {
        return charges;
    }

    public double getSales() {
        return sales;
    }

    public double getAdjustments() {
        return adjustments;
    }

    public double getReturns() {
        return returns;
    }

    public double getSalesPayed() {
        return salesPayed;
    }

    public double getSalesNotPayed() {
        return salesNotPayed;
    }
}
