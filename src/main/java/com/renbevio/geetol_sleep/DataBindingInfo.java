/*
 * Declares an empty public class that has no fields or methods.
 */
package com.renbevio.geetol_sleep;

public class DataBindingInfo {
}
