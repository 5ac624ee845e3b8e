/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dalrebex.user;

public class DataBindingInfo {
}
