/*
 * Declares an empty class with no fields or methods.
 */
package com.dalrebex.user.bean;

public class UserBean {
}
