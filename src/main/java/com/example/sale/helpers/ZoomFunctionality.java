/*
 * Declares an empty public class that defines no fields or methods.
 */
package com.example.sale.helpers;

public class ZoomFunctionality {}
