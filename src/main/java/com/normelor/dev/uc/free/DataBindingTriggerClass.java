/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.normelor.dev.uc.free;

public class DataBindingTriggerClass {}
