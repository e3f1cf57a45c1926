/*
 * Declares a public class with no fields or methods.
 */
package com.jk.map;

public class DataBindingInfo {
}
