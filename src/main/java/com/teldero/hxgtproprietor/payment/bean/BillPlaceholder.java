/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldero.hxgtproprietor.payment.bean;

public class BillPlaceholder {
}
